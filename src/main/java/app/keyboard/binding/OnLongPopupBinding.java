/*
 * Wraps a long-press popup layout whose root is a FrameLayout. No children are looked up, so the
 * binding only exposes the root, typed as a FrameLayout.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class OnLongPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OnLongPopupBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnLongPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnLongPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The popup is inflated unattached; it is added to parent only when requested, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.on_long_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnLongPopupBinding bind(@NonNull View rootView) {
    // This gives a null root a clear message before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new OnLongPopupBinding((FrameLayout) rootView);
  }
}
