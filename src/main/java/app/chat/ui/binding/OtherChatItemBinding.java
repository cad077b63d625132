/*
 * Holds references to the views of one chat row built from item_cheesy_love_chat_other: an avatar,
 * a content frame, the message text and a second image view stored as selfAvatarImageView. The
 * inflate overloads create the row unattached and pass it to bind. bind checks the four children
 * in a fixed order and returns an instance only when all are found; otherwise it throws with the
 * name of the first missing id.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syvadex.lovechat.R;

public final class OtherChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final FrameLayout chatContentLayout;

  @NonNull
  public final TextView chatContentText;

  /**
   * Typed as a plain ImageView here, while SelfChatItemBinding types the same id as
   * ShapeableImageView. The view in this layout only has to be an ImageView or a subclass for the
   * assignment to succeed.
   */
  @NonNull
  public final ImageView selfAvatarImageView;

  private OtherChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImageView, @NonNull FrameLayout chatContentLayout,
      @NonNull TextView chatContentText, @NonNull ImageView selfAvatarImageView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.chatContentLayout = chatContentLayout;
    this.chatContentText = chatContentText;
    this.selfAvatarImageView = selfAvatarImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_cheesy_love_chat_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherChatItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.avatar_image_view;
      ShapeableImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.chat_content_layout;
      FrameLayout chatContentLayout = rootView.findViewById(id);
      if (chatContentLayout == null) {
        break missingId;
      }

      id = R.id.chat_content_text_view;
      TextView chatContentText = rootView.findViewById(id);
      if (chatContentText == null) {
        break missingId;
      }

      id = R.id.self_avatar_image_view;
      ImageView selfAvatarImageView = rootView.findViewById(id);
      if (selfAvatarImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new OtherChatItemBinding((ConstraintLayout) rootView, avatarImageView,
          chatContentLayout, chatContentText, selfAvatarImageView);
    }
    // The message uses the full resource name of the id that caused the break. For example, it
    // names self_avatar_image_view if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
