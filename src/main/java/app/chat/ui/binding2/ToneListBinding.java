/*
 * Binds the tone list layout, a FrameLayout root with one RecyclerView under rv_tone_list. bind
 * verifies that child and the root type, then returns the binding; the inflate overloads only
 * create the view first. Filling the list is left to the caller, since nothing here sets an
 * adapter.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;

public final class ToneListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Final and set once in bind, so replacing the RecyclerView in the hierarchy later leaves this
     * field pointing at the old one.
     */
    @NonNull
    public final RecyclerView toneList;

    private ToneListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView toneList) {
        this.rootView = rootView;
        this.toneList = toneList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToneListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToneListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_tone_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToneListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_tone_list;
            RecyclerView toneList = rootView.findViewById(id);
            if (toneList == null) {
                break missingId;
            }

            // ClassCastException here if rootView is not a FrameLayout, after the child check has
            // already passed.
            return new ToneListBinding((FrameLayout) rootView, toneList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
