/*
 * Binds a layout whose root is itself a RecyclerView, so bind does no child lookup. It checks the
 * view, casts it, and stores the same object as both the root and pageView. The inflate overloads
 * load the layout and hand its root to bind.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class AiReplyPageBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView pageView;

    /**
     * The two arguments are always the same RecyclerView when called from bind.
     */
    private AiReplyPageBinding(@NonNull RecyclerView rootView,
                               @NonNull RecyclerView pageView) {
        this.rootView = rootView;
        this.pageView = pageView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReplyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiReplyPageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_aireply_pageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiReplyPageBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check makes a null view fail here rather
        // than produce a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any type other than RecyclerView throws ClassCastException here.
        RecyclerView pageView = (RecyclerView) rootView;

        return new AiReplyPageBinding((RecyclerView) rootView, pageView);
    }
}
