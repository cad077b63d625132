/*
 * Binds a single-child layout: a ConstraintLayout root holding one image view, exposed as
 * emojiIcon. inflate builds the view and passes it to bind, which requires both that child and the
 * root type before constructing the binding.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;

public final class EmojiPictureItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView emojiIcon;

    private EmojiPictureItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView emojiIcon) {
        this.rootView = rootView;
        this.emojiIcon = emojiIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, so a binding made from an already attached view reports
        // that same view, not a new copy.
        return rootView;
    }

    @NonNull
    public static EmojiPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiPictureItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_emoji_picture_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiPictureItemBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the break path runs only when emojiIv is absent, so the exception
        // always names that id.
        missingId: {
            id = R.id.emojiIv;
            ImageView emojiIcon = rootView.findViewById(id);
            if (emojiIcon == null) {
                break missingId;
            }

            // ClassCastException, not the missing-view error, is thrown if the root is not a
            // ConstraintLayout, since the cast runs after the lookup.
            return new EmojiPictureItemBinding((ConstraintLayout) rootView, emojiIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
