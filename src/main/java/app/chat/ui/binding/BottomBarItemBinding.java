/*
 * Wraps one inflated bottom-bar item layout and hands out typed references to its icon, label and
 * tip image. Callers either inflate a fresh layout through one of the two inflate overloads, which
 * both end in bind, or pass an existing view straight to bind. bind looks up each child by ID in a
 * fixed order and throws on the first one it cannot find. A constructed binding therefore always
 * holds all three views non-null.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

public final class BottomBarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView tabTip;

  private BottomBarItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomImage,
      @NonNull TextView bottomText, @NonNull ImageView tabTip) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.bottomText = bottomText;
    this.tabTip = tabTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params for the root without
    // adding it. A null parent is only usable when attachToParent is false, because the addView
    // below would otherwise throw.
    View root = inflater.inflate(R.layout.layout_bottombaritem_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottom_img;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottomtext;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.iv_tab_tip;
      ImageView tabTip = rootView.findViewById(id);
      if (tabTip == null) {
        break missingId;
      }

      // The given root must be a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new BottomBarItemBinding((RelativeLayout) rootView, bottomImage, bottomText, tabTip);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. For
    // example, if the image was found but the label was not, id is R.id.bottomtext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
