/*
 * Wraps the divider_vertical layout as a ViewBinding whose root is kept as a plain View, so bind
 * accepts any root without a cast. Both inflate overloads inflate without attaching, optionally
 * add the root to the parent, and hand it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.R;

/**
 * View binding for {@link R.layout#divider_vertical}.
 */
public final class DividerVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve even when it is not attached;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.divider_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerVerticalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerVerticalBinding(rootView);
  }
}
