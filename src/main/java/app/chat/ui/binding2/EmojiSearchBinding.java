/*
 * Binds the emoji search layout: a RelativeLayout root holding a BaseListLoadingView and a
 * RecyclerView. bind resolves loading_view first and rvEmoji second; a missing one ends with
 * NullPointerException naming it, and a root of another type fails the cast with
 * ClassCastException. The binding keeps references only and adds no listeners or visibility
 * changes to either view.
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
import com.velnofen.ui.loadingview.BaseListLoadingView;

public final class EmojiSearchBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as BaseListLoadingView through findViewById's generic return, so a view of another
     * class under loading_view fails with ClassCastException at the assignment in bind rather than
     * coming back null.
     */
    @NonNull
    public final BaseListLoadingView loadingView;

    @NonNull
    public final RecyclerView emojiRecycler;

    private EmojiSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull BaseListLoadingView loadingView, @NonNull RecyclerView emojiRecycler) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.emojiRecycler = emojiRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; adding happens below, so the returned view
        // is always the inflated RelativeLayout.
        View root = inflater.inflate(R.layout.layout_emoji_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_view;
            BaseListLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rvEmoji;
            RecyclerView emojiRecycler = rootView.findViewById(id);
            if (emojiRecycler == null) {
                break missingId;
            }

            return new EmojiSearchBinding((RelativeLayout) rootView, loadingView, emojiRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
