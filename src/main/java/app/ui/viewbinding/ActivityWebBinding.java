package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;
import com.velnofen.inputmethod.user.js.JsWebView;

/**
 * Binding of activity_web: a page that is one JsWebView.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final JsWebView rootView;

  @NonNull
  public final JsWebView webView;

  private ActivityWebBinding(@NonNull JsWebView rootView) {
    this.rootView = rootView;
    this.webView = rootView;
  }

  @Override
  @NonNull
  public JsWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_web, null, false));
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    return new ActivityWebBinding((JsWebView) rootView);
  }
}
