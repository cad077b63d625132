/*
 * Wraps the skin_list_view layout, whose root is itself the RecyclerView. rootView and list
 * therefore point at the same object, and no child lookup is done. inflate builds the view and
 * passes it to bind, or bind can take an existing root.
 */
package app.ui.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.home.R;

/**
 * 皮肤列表
 * Viewbinding使用
 */
public final class SkinListBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    private SkinListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkinListBinding bind(@NonNull View rootView) {
        // The check is explicit because the NonNull annotation alone does not stop a null arriving
        // at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is any other view type.
        RecyclerView list = (RecyclerView) rootView;

        return new SkinListBinding((RecyclerView) rootView, list);
    }

    @NonNull
    public static SkinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skin_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkinListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
