/*
 * Wraps the chat-row layout item_ai_chat_other and keeps direct references to the row's child
 * views, so callers do not need repeated lookups. Callers either use an inflate overload or pass
 * an already inflated row to bind; both inflate overloads end in bind. bind looks up each child by
 * id and either returns a fully populated instance or throws, so every public field is non-null
 * once an instance exists.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syvadex.lovechat.R;

public final class AiChatOtherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final LinearLayout chatContentLayout;

  @NonNull
  public final TextView chatContentText;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView timeText;

  private AiChatOtherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImageView, @NonNull LinearLayout chatContentLayout,
      @NonNull TextView chatContentText, @NonNull ImageView copyButton,
      @NonNull ImageView editButton, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.chatContentLayout = chatContentLayout;
    this.chatContentText = chatContentText;
    this.copyButton = copyButton;
    this.editButton = editButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind runs on the new root itself, and
    // attaching is done separately through addView. When attachToParent is true the caller must
    // pass a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_chat_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatOtherItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.avatar_image_view;
      ShapeableImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.chat_content_layout;
      LinearLayout chatContentLayout = rootView.findViewById(id);
      if (chatContentLayout == null) {
        break missingId;
      }

      id = R.id.chat_content_text_view;
      TextView chatContentText = rootView.findViewById(id);
      if (chatContentText == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      // Unlike the other lookups in this method, the time label's id comes from another package's
      // R class, so the layout's time view must carry that id for this lookup to succeed.
      id = com.kwad.sdk.R.id.time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type makes bind
      // throw ClassCastException, even when every child is present.
      return new AiChatOtherItemBinding((ConstraintLayout) rootView, avatarImageView,
          chatContentLayout, chatContentText, copyButton, editButton, timeText);
    }
    // Only reached through a break, so id still holds the failed lookup's id. For example, if the
    // copy icon is missing, the break follows id = R.id.copy and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
