/*
 * Binds item_chat_self, a ConstraintLayout row, to two ShapeableImageView avatars, a content frame
 * and its text view. It uses the same four IDs as ChatOtherItemBinding and differs only in its
 * layout and in typing selfAvatar as a ShapeableImageView. inflate feeds bind, which checks each
 * ID in order and throws on the first absent one.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syvadex.lovechat.R;

public final class ChatSelfItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final FrameLayout chatContentLayout;

  @NonNull
  public final TextView contentText;

  /**
   * Because this field is a ShapeableImageView, the view under self_avatar_image_view in this
   * layout must be that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView selfAvatar;

  private ChatSelfItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull FrameLayout chatContentLayout,
      @NonNull TextView contentText, @NonNull ShapeableImageView selfAvatar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.chatContentLayout = chatContentLayout;
    this.contentText = contentText;
    this.selfAvatar = selfAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSelfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSelfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only lends layout params; the caller decides where the row
    // is attached.
    View root = inflater.inflate(R.layout.item_chat_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSelfItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.avatar_image_view;
      ShapeableImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.chat_content_layout;
      FrameLayout chatContentLayout = rootView.findViewById(id);
      if (chatContentLayout == null) {
        break missingId;
      }

      id = R.id.chat_content_text_view;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.self_avatar_image_view;
      // The generic findViewById result is cast to ShapeableImageView on assignment. A plain
      // ImageView under this ID would throw ClassCastException here instead of reaching the null
      // check.
      ShapeableImageView selfAvatar = rootView.findViewById(id);
      if (selfAvatar == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout fails this cast with ClassCastException.
      return new ChatSelfItemBinding((ConstraintLayout) rootView, avatarImage, chatContentLayout,
          contentText, selfAvatar);
    }
    // id is whichever lookup broke out of the block. For example, it is R.id.avatar_image_view if
    // the very first lookup found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
