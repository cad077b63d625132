/*
 * Binds the emoji item detail layout, a ConstraintLayout root with a text view and a RecyclerView,
 * to typed fields. bind checks emojiName before emojiRv and stops at the first absent one. It then
 * throws NullPointerException whose message carries that view's full resource name from
 * getResourceName. The inflate overloads only produce the root and hand it to bind.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;

public final class EmojiItemDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emojiName;

    /**
     * This binding sets no adapter or layout manager on the list, so the caller must supply both
     * before it shows items.
     */
    @NonNull
    public final RecyclerView emojiRecycler;

    private EmojiItemDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emojiName, @NonNull RecyclerView emojiRecycler) {
        this.rootView = rootView;
        this.emojiName = emojiName;
        this.emojiRecycler = emojiRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot build layout params for the root, so the root's
        // layout_width and layout_height attributes are dropped. Use the three-argument form when
        // the final container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_emoji_item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiItemDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emojiName;
            TextView emojiName = rootView.findViewById(id);
            if (emojiName == null) {
                break missingId;
            }

            id = R.id.emojiRv;
            RecyclerView emojiRecycler = rootView.findViewById(id);
            if (emojiRecycler == null) {
                break missingId;
            }

            return new EmojiItemDetailBinding((ConstraintLayout) rootView, emojiName,
                    emojiRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
