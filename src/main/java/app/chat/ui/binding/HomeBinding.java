/*
 * Collects typed references to the views of fragment_home. Both inflate overloads produce the tree
 * and defer to bind, which searches eleven ids in order. bind stops with a NullPointerException
 * naming the first missing id; otherwise it passes the found views and the root to the private
 * constructor. The root here is a RelativeLayout, and the bound views include an AppBarLayout, a
 * CoordinatorLayout and a custom nested scroll view.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velnofen.inputmethod.view.CustomNestedScrollview;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.home.ImImeSettingBar;

/**
 * View binding for fragment_home.xml.
 */
public final class HomeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind's cast fails with ClassCastException if the layout's top
   * element is any other type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under the id bar.
   */
  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * bind only checks that some view exists under ime_setting_bar; a view of another class there
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImImeSettingBar imeSettingBar;

  @NonNull
  public final ImageView aiChatIcon;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView homeTopIcon;

  @NonNull
  public final ImageView oldsoilChatIcon;

  @NonNull
  public final RelativeLayout topSearchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomNestedScrollview scrollView;

  private HomeBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout barLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImImeSettingBar imeSettingBar, @NonNull ImageView aiChatIcon,
      @NonNull ImageView emojiIcon, @NonNull ImageView homeTopIcon,
      @NonNull ImageView oldsoilChatIcon, @NonNull RelativeLayout topSearchLayout,
      @NonNull RecyclerView recyclerView, @NonNull CustomNestedScrollview scrollView) {
    this.root = root;
    this.appBar = appBar;
    this.barLayout = barLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.imeSettingBar = imeSettingBar;
    this.aiChatIcon = aiChatIcon;
    this.emojiIcon = emojiIcon;
    this.homeTopIcon = homeTopIcon;
    this.oldsoilChatIcon = oldsoilChatIcon;
    this.topSearchLayout = topSearchLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no parent layout params; the three-argument
    // overload lets a container supply those params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. Attachment happens through addView when
    // requested, keeping the returned root equal to the inflated top view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the remaining lookups and the constructor, leaving id at the failed lookup.
    // For example, with rv_view missing, the nine earlier views are found and scrollView is never
    // searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bar;
      LinearLayout barLayout = rootView.findViewById(id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = com.velnofen.lovechat.R.id.ime_setting_bar;
      ImImeSettingBar imeSettingBar = rootView.findViewById(id);
      if (imeSettingBar == null) {
        break missingId;
      }

      id = R.id.iv_ai_chat;
      ImageView aiChatIcon = rootView.findViewById(id);
      if (aiChatIcon == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView emojiIcon = rootView.findViewById(id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_top;
      ImageView homeTopIcon = rootView.findViewById(id);
      if (homeTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_oldsoil_chat;
      ImageView oldsoilChatIcon = rootView.findViewById(id);
      if (oldsoilChatIcon == null) {
        break missingId;
      }

      id = R.id.rl_top_search;
      RelativeLayout topSearchLayout = rootView.findViewById(id);
      if (topSearchLayout == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.scrollView;
      CustomNestedScrollview scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new HomeBinding((RelativeLayout) rootView, appBar, barLayout, coordinatorLayout,
          imeSettingBar, aiChatIcon, emojiIcon, homeTopIcon, oldsoilChatIcon, topSearchLayout,
          recyclerView, scrollView);
    }
    // Builds the message from the id's resource name in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
