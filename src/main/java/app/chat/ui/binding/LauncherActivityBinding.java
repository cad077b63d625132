/*
 * Wraps the launcher screen's layout, whose root is a LinearLayout, and references no child views,
 * so the binding only exposes that root through getRoot. Both inflate overloads end in bind, which
 * checks the view and casts it.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

public final class LauncherActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LauncherActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherActivityBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, and getRoot would return
    // null despite its non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new LauncherActivityBinding((LinearLayout) rootView);
  }
}
