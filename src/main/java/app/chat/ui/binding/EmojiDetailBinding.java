/*
 * Binds the single image view of layout_emoji_detail, found under emojiIv, to a final field next
 * to its ConstraintLayout root. inflate builds the tree and passes it to bind, which either
 * returns the binding or throws naming the missing id.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

/**
 * View binding for layout_emoji_detail.xml.
 */
public final class EmojiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView emojiIcon;

  private EmojiDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView emojiIcon) {
    this.root = root;
    this.emojiIcon = emojiIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmojiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_emoji_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emojiIv;
      ImageView emojiIcon = rootView.findViewById(id);
      if (emojiIcon == null) {
        break missingId;
      }

      return new EmojiDetailBinding((ConstraintLayout) rootView, emojiIcon);
    }
    // Only reached after the break; the id is turned into its "package:type/entry" resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
