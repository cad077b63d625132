/*
 * Inflates or wraps the reply item layout and resolves its four child views once, so callers read
 * them as final fields instead of repeating lookups. Both inflate overloads funnel into bind,
 * which looks up each child by id in a fixed order and casts the root to RelativeLayout. A missing
 * child stops construction with a NullPointerException naming the resource, so an instance only
 * exists when every field is non-null.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

import org.libpag.PAGView;

/**
 * 智能回复item view
 */
public final class AiReplyItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView toneImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final PAGView loadingView;

    @NonNull
    public final TextView toneText;

    /**
     * Private so that instances come only from bind, which has already checked every view.
     */
    private AiReplyItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView toneImage,
            @NonNull LinearLayout contentLayout, @NonNull PAGView loadingView, @NonNull TextView toneText) {
        this.rootView = rootView;
        this.toneImage = toneImage;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.toneText = toneText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent fixed to false so the parent still supplies layout params,
        // then attaches by hand below; passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.keyboard_aireply_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiReplyItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so on a break id still names the first view
        // that was not found, and later ids are never checked.
        missingId: {
            id = R.id.iv_tone;
            ImageView toneImage = rootView.findViewById(id);
            if (toneImage == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.loading_view;
            PAGView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_tone;
            TextView toneText = rootView.findViewById(id);
            if (toneText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new AiReplyItemBinding((RelativeLayout) rootView, toneImage, contentLayout, loadingView, toneText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
