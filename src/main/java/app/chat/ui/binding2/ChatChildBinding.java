/*
 * Binds the chat child layout to typed fields. inflate builds the views and passes the root to
 * bind, which requires one RecyclerView by id and casts the root to RelativeLayout before wrapping
 * both.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;

public final class ChatChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  private ChatChildBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView chatList) {
    this.rootView = rootView;
    this.chatList = chatList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root for bind rather than the
    // parent. Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_love_chat_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatChildBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.rv_chat_view;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ChatChildBinding((RelativeLayout) rootView, chatList);
    }
    // Converts the failing id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
