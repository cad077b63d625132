package lib.core.ui.databinding.webview;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;
import com.tencent.smtt.sdk.WebView;
import com.velnofen.ui.loadingview.BaseLoadingView;

/**
 * Binding of view_js_webview (merged into a JsWebView): the X5 web view, its progress bar and the
 * loading/error view over it.
 */
public final class ViewJsWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView vWebview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final BaseLoadingView vLoading;

  private ViewJsWebviewBinding(@NonNull View rootView, @NonNull WebView vWebview,
      @NonNull ProgressBar progress, @NonNull BaseLoadingView vLoading) {
    this.rootView = rootView;
    this.vWebview = vWebview;
    this.progress = progress;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJsWebviewBinding bind(@NonNull View rootView) {
    return new ViewJsWebviewBinding(rootView, (WebView) rootView.findViewById(R.id.v_webview),
        (ProgressBar) rootView.findViewById(R.id.progress), (BaseLoadingView) rootView.findViewById(R.id.v_loading));
  }
}
