/*
 * Binds the two required children of the online customer-service screen layout, a text view and an
 * image view, to final fields, with a LinearLayout as the root. inflate creates the layout
 * unattached, adds it to the parent only when asked, and passes the new root to bind. bind looks
 * up the children in order and throws on the first one that is absent.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

/**
 * 在线客服【view binding】
 */
public final class CustomServiceBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addWx;

  @NonNull
  public final ImageView ivCourse;

  private CustomServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView addWx,
      @NonNull ImageView ivCourse) {
    this.rootView = rootView;
    this.addWx = addWx;
    this.ivCourse = ivCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater turns none of the root's XML layout attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_service, parent, false);
    if (attachToParent) {
      // Adding the root here rather than through the inflater keeps the returned root the inflated
      // view itself, never the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_wx;
      TextView addWx = rootView.findViewById(id);
      if (addWx == null) {
        break missingId;
      }

      id = R.id.iv_course;
      ImageView ivCourse = rootView.findViewById(id);
      if (ivCourse == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; a root that is not a LinearLayout fails at
      // this cast.
      return new CustomServiceBinding((LinearLayout) rootView, addWx, ivCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
