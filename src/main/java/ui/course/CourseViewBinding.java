/*
 * Binds the course layout's cover card and JsWebView to typed fields. inflate adds the layout into
 * the given parent and then looks the views up from that parent, so the binding's root is the
 * parent itself. bind looks up each required id in turn, and on the first one not found it throws
 * a NullPointerException carrying that id's resource name.
 */
package ui.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.course.R;
import com.velnofen.inputmethod.user.js.JsWebView;

import java.util.Objects;

public final class CourseViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final JsWebView jsWebView;

  private CourseViewBinding(@NonNull View rootView, @NonNull CardView cvCover,
      @NonNull JsWebView jsWebView) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.jsWebView = jsWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent, which is why bind is handed parent
    // rather than an inflated child view.
    inflater.inflate(R.layout.view_course, parent);
    return bind(parent);
  }

  @NonNull
  public static CourseViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.cv_cover;
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.js_webview;
      JsWebView jsWebView = rootView.findViewById(id);
      if (jsWebView == null) {
        break missingId;
      }

      return new CourseViewBinding(rootView, cvCover, jsWebView);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
