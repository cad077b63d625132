/*
 * Binds the one image view of layout_emoji_picture_list_item to a final field beside the
 * ConstraintLayout root. The view is looked up under the same emojiIv id that the emoji detail
 * layout uses. inflate creates the view tree and bind resolves the id, either returning the
 * binding or throwing with the id's resource name.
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
 * View binding for layout_emoji_picture_list_item.xml.
 */
public final class EmojiPictureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView emojiIcon;

  private EmojiPictureItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView emojiIcon) {
    this.root = root;
    this.emojiIcon = emojiIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmojiPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated item, while attachToRoot false keeps it
    // detached unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.layout_emoji_picture_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPictureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emojiIv;
      ImageView emojiIcon = rootView.findViewById(id);
      if (emojiIcon == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new EmojiPictureItemBinding((ConstraintLayout) rootView, emojiIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
