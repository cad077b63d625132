/*
 * Holds the four child views of the item_ai_chat_self layout together with its ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind finds chat_content_layout,
 * chat_content_text_view, self_avatar_image_view and time in that order, and throws on the first
 * one that is absent. The private constructor only stores the references it is given.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syvadex.lovechat.R;

public final class ItemAiChatSelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chatContentLayout;

  @NonNull
  public final TextView chatContentTextView;

  @NonNull
  public final ShapeableImageView selfAvatarImageView;

  /**
   * Looked up with a constant from a different library's R class rather than the imported R. It is
   * found only if that constant equals the time ID in this layout.
   */
  @NonNull
  public final TextView time;

  private ItemAiChatSelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chatContentLayout, @NonNull TextView chatContentTextView,
      @NonNull ShapeableImageView selfAvatarImageView, @NonNull TextView time) {
    this.rootView = rootView;
    this.chatContentLayout = chatContentLayout;
    this.chatContentTextView = chatContentTextView;
    this.selfAvatarImageView = selfAvatarImageView;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root has no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the row the parent's layout params without
    // adding it. attachToParent set to true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_chat_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatSelfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.chat_content_layout;
      LinearLayout chatContentLayout = rootView.findViewById(id);
      if (chatContentLayout == null) {
        break missingId;
      }

      id = R.id.chat_content_text_view;
      TextView chatContentTextView = rootView.findViewById(id);
      if (chatContentTextView == null) {
        break missingId;
      }

      id = R.id.self_avatar_image_view;
      ShapeableImageView selfAvatarImageView = rootView.findViewById(id);
      if (selfAvatarImageView == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast requires the inflated root
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new ItemAiChatSelfBinding((ConstraintLayout) rootView, chatContentLayout,
          chatContentTextView, selfAvatarImageView, time);
    }
    // Uses the id of the failed lookup, so the message names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
