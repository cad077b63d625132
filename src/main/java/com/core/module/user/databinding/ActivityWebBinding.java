package com.core.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

/**
 * Binding of activity_common_web: the plain page of BaseCommonWebActivity (a system WebView under a progress bar).
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_common_web, null, false));
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    return new ActivityWebBinding((FrameLayout) rootView,
        (WebView) rootView.findViewById(R.id.web_view), (ProgressBar) rootView.findViewById(R.id.progress_bar));
  }
}
