/*
 * Binds the emoji detail layout, a ConstraintLayout root, to typed references for a name label and
 * a RecyclerView. bind looks up emojiName and then emojiRv, and throws naming the first ID that is
 * missing. Both inflate overloads end there, so a returned binding always holds both views.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

public final class EmojiItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emojiName;

  /**
   * The field name differs from its ID: this is the view with ID emojiRv, the same ID
   * EmoticonsListBinding uses for its list.
   */
  @NonNull
  public final RecyclerView emojiList;

  private EmojiItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emojiName,
      @NonNull RecyclerView emojiList) {
    this.rootView = rootView;
    this.emojiName = emojiName;
    this.emojiList = emojiList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is acceptable only while attachToParent stays false; otherwise the addView
    // call that follows needs it.
    View root = inflater.inflate(R.layout.layout_emoji_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.emojiName;
      TextView emojiName = rootView.findViewById(id);
      if (emojiName == null) {
        break missingId;
      }

      id = R.id.emojiRv;
      RecyclerView emojiList = rootView.findViewById(id);
      if (emojiList == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind accepts only a root of that type; anything else
      // throws ClassCastException.
      return new EmojiItemDetailBinding((ConstraintLayout) rootView, emojiName, emojiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
