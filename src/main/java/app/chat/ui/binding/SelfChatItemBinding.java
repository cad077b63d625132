/*
 * Binds one chat row inflated from item_cheesy_love_chat_self, keeping its two avatar images, its
 * content frame and its message text. Both inflate overloads inflate detached and hand the root to
 * bind. bind looks up the four children in order and throws an exception naming the first absent
 * id, so a returned instance has all of its fields set.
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

public final class SelfChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final FrameLayout chatContentLayout;

  @NonNull
  public final TextView chatContentText;

  /**
   * Typed as ShapeableImageView, which is stricter than the ImageView that OtherChatItemBinding
   * uses for the same id. This layout's view must be a ShapeableImageView, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView selfAvatarImageView;

  private SelfChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImageView, @NonNull FrameLayout chatContentLayout,
      @NonNull TextView chatContentText, @NonNull ShapeableImageView selfAvatarImageView) {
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
  public static SelfChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind working on the row root. Attaching with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cheesy_love_chat_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfChatItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // These ids match those that OtherChatItemBinding looks up, so both rows resolve the same
      // ids. They differ in the layout inflated and in the type of the self avatar field.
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
      ShapeableImageView selfAvatarImageView = rootView.findViewById(id);
      if (selfAvatarImageView == null) {
        break missingId;
      }

      return new SelfChatItemBinding((ConstraintLayout) rootView, avatarImageView,
          chatContentLayout, chatContentText, selfAvatarImageView);
    }
    // id is the last value assigned before the break, so a layout missing both avatars reports
    // avatar_image_view, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
