/*
 * Binds the item_chat_other row layout, a ConstraintLayout, to typed references for two avatar
 * images, a content frame and a text view. inflate builds the row detached unless asked to attach,
 * then passes it to bind. bind resolves four IDs in order and either returns a complete binding or
 * throws, naming the first ID it could not find.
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

public final class ChatOtherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final FrameLayout chatContentLayout;

  @NonNull
  public final TextView contentText;

  /**
   * Typed as a plain ImageView here, while avatarImage is a ShapeableImageView, so callers get
   * only ImageView methods on this field.
   */
  @NonNull
  public final ImageView selfAvatar;

  private ChatOtherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull FrameLayout chatContentLayout,
      @NonNull TextView contentText, @NonNull ImageView selfAvatar) {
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
  public static ChatOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the row the parent's layout params but
    // leaves attachment to the caller. This is the form a RecyclerView adapter needs, since the
    // list attaches rows itself.
    View root = inflater.inflate(R.layout.item_chat_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // avatar_image_view, chat_content_layout, chat_content_text_view and self_avatar_image_view
      // are the same four IDs that ChatSelfItemBinding looks up, so both row layouts must define
      // all of them.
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
      ImageView selfAvatar = rootView.findViewById(id);
      if (selfAvatar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChatOtherItemBinding((ConstraintLayout) rootView, avatarImage, chatContentLayout,
          contentText, selfAvatar);
    }
    // id holds the failing lookup. For example, it is R.id.chat_content_text_view when the frame
    // was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
