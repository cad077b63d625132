/*
 * Binds the hot tag item, a RelativeLayout root wrapping one TextView under tv_tag. Instances come
 * only from bind, either directly or through the inflate overloads, and the binding holds that
 * text view as tagText for the caller to fill.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;

public final class SearchHotTagBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tagText;

    /**
     * Private; bind is the only caller and passes the root and tag view it has already checked.
     */
    private SearchHotTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHotTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHotTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached. Attaching, when asked, is a separate addView
        // that appends it as the parent's last child.
        View root = inflater.inflate(R.layout.item_search_hot_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHotTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_tag;
            TextView tagText = rootView.findViewById(id);
            if (tagText == null) {
                break missingId;
            }

            return new SearchHotTagBinding((RelativeLayout) rootView, tagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
