/*
 * Wraps the dialog_skin_preview layout, a FrameLayout root holding a SkinTestView with id skin, so
 * callers get that view as a typed field. inflate builds the layout and hands the root to bind.
 * bind alone finds and checks the child, and it can also take a root inflated elsewhere.
 */
package app.ui.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.home.R;
import com.velnofen.inputmethod.home.SkinTestView;

/**
 * 皮肤预览
 * Viewbinding使用
 */
public final class DialogSkinPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final SkinTestView skinView;

    private DialogSkinPreviewBinding(@NonNull FrameLayout rootLayout, @NonNull SkinTestView skinView) {
        this.rootLayout = rootLayout;
        this.skinView = skinView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSkinPreviewBinding bind(@NonNull View rootView) {

        // Set before the lookup so that, after the break, it still identifies the view that was
        // not found.
        int id;
        missingId:
        {
            id = R.id.skin;
            SkinTestView skinView = rootView.findViewById(id);
            if (skinView == null) {
                break missingId;
            }

            return new DialogSkinPreviewBinding((FrameLayout) rootView, skinView);
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogSkinPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; the view is added below, so
        // passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_skin_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSkinPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
