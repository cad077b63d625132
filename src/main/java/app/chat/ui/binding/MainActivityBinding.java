/*
 * Binds the main activity layout: a RelativeLayout root holding a fragment container, a divider
 * and a bottom tab bar. inflate always inflates unattached and then runs bind. bind looks up each
 * required child by id in turn and throws an exception naming the first one that is absent. The
 * returned object keeps these views so callers reach them without further lookups.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.bottom.BottomTabLayout;
import com.syvadex.lovechat.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * This is the same object as the root view, not a separate child; bind assigns it by casting
   * rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BottomTabLayout tabBottomBar;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout contentLayout,
      @NonNull BottomTabLayout tabBottomBar) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.tabBottomBar = tabBottomBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets bind receive the layout root itself. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup happens here because the content layout is the root. This cast cannot report a
      // missing id; it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tab_bottom_bar;
      BottomTabLayout tabBottomBar = rootView.findViewById(id);
      if (tabBottomBar == null) {
        break missingId;
      }

      return new MainActivityBinding((RelativeLayout) rootView, bottomDivider, fragmentContainer,
          contentLayout, tabBottomBar);
    }
    // Reached only through a break, so id holds the last id assigned, which belongs to the missing
    // view. For example, it is R.id.tab_bottom_bar when only the tab bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
