/*
 * View binding for the layout_accessibility_guide_stub_honmen layout, whose root is a LinearLayout
 * with no bound children. Callers either inflate the layout through one of the inflate methods or
 * wrap an existing view with bind, and then reach the layout through getRoot.
 */
package app.ime.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ime.setting.R;

public final class AccessibilityGuideStubHonmenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AccessibilityGuideStubHonmenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessibilityGuideStubHonmenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessibilityGuideStubHonmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets layout params generated from
    // it, while the inflated view, not the parent, is what gets returned and bound.
    View root = inflater.inflate(R.layout.layout_accessibility_guide_stub_honmen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessibilityGuideStubHonmenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new AccessibilityGuideStubHonmenBinding((LinearLayout) rootView);
  }
}
