/*
 * Binds the chat info item layout to typed fields. inflate creates the view tree and optionally
 * adds it to a parent. bind then looks up the title icon, callback info layout, title layout and
 * title text, in that order. Lookup stops at the first absent view and reports it; otherwise all
 * four are wrapped with the root, which must be a RelativeLayout.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;
import com.velnofen.ui.widget.shapview.ShapeRelativeLayout;

public final class ChatInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LinearLayout callbackInfoLayout;

  /**
   * Typed as ShapeRelativeLayout, so the view with id rl_chat_title must be that class or a
   * subclass; otherwise the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final ShapeRelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private ChatInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView titleIcon,
      @NonNull LinearLayout callbackInfoLayout, @NonNull ShapeRelativeLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.callbackInfoLayout = callbackInfoLayout;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item's own root. Passing
    // attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_love_chat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInfoBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_chat_title;
      ImageView titleIcon = rootView.findViewById(id);
      // The checks run in declaration order, so when several views are missing only the first,
      // here the title icon, is named.
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.ll_chat_callback_info;
      LinearLayout callbackInfoLayout = rootView.findViewById(id);
      if (callbackInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_chat_title;
      ShapeRelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ChatInfoBinding((RelativeLayout) rootView, titleIcon, callbackInfoLayout,
          titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
