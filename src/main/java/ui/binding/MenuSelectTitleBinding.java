/*
 * Wraps the view_menu_select_title layout, whose root is a single TextView, exposing it typed
 * through getRoot. Both inflate overloads inflate without attaching, optionally add to the parent,
 * and finish in bind, which null-checks and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.R;

/**
 * View binding for {@link R.layout#view_menu_select_title}.
 */
public final class MenuSelectTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MenuSelectTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSelectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is done below so the same path serves both
    // cases.
    View root = inflater.inflate(R.layout.view_menu_select_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSelectTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new MenuSelectTitleBinding((TextView) rootView);
  }
}
