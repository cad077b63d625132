/*
 * Wraps the layout_kb_accessiility_guide_land layout, a LinearLayout that holds one required
 * ImageView, so callers get a typed field instead of repeating the lookup. Either inflate overload
 * builds the view tree and passes it to bind, which finds the image by its ID and builds the
 * binding. bind can also be called directly on a tree inflated elsewhere.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class AccessibilityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView guideOpen;

  /**
   * Private, so instances only come from bind, after the image has been found.
   */
  private AccessibilityGuideBinding(@NonNull LinearLayout root, @NonNull ImageView guideOpen) {
    this.root = root;
    this.guideOpen = guideOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessibilityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessibilityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params; the
    // attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_kb_accessiility_guide_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessibilityGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.iv_guide_open;
      ImageView guideOpen = rootView.findViewById(id);
      if (guideOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new AccessibilityGuideBinding((LinearLayout) rootView, guideOpen);
    }
    // Turns the failing ID into its full resource name so the exception message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
