/*
 * Binds a JsWebView and a text view from the help and feedback screen layout to final fields, with
 * a RelativeLayout as the root. inflate creates the layout detached, attaches it only when asked,
 * and passes the root to bind. bind resolves both children in order and throws, naming the first
 * one that is missing.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.velnofen.inputmethod.user.js.JsWebView;

/**
 * 【帮助与反馈】view binding
 */
public final class QuestionCenterBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top view must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup casts its result to JsWebView, so a view of any other class under js_webview makes
   * bind fail with a ClassCastException.
   */
  @NonNull
  public final JsWebView jsWebview;

  @NonNull
  public final TextView tvServices;

  private QuestionCenterBinding(@NonNull RelativeLayout rootView, @NonNull JsWebView jsWebview,
      @NonNull TextView tvServices) {
    this.rootView = rootView;
    this.jsWebview = jsWebview;
    this.tvServices = tvServices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching it is decided on the next line.
    View root = inflater.inflate(R.layout.activity_question_center, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.js_webview;
      JsWebView jsWebview = rootView.findViewById(id);
      if (jsWebview == null) {
        break missingId;
      }

      id = R.id.tv_services;
      TextView tvServices = rootView.findViewById(id);
      if (tvServices == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new QuestionCenterBinding((RelativeLayout) rootView, jsWebview, tvServices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
