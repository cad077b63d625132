/*
 * Binds the activity_message layout, a ConstraintLayout holding a guideline, an empty-state image
 * and text, and a message RecyclerView, to typed fields. Both inflate overloads funnel into bind,
 * which resolves each child by id in a fixed order. It either returns the binding or throws,
 * naming the first missing id; callers then use the public fields for the children and getRoot for
 * the root.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

public final class MessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final TextView emptyText;

    private MessageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView ivEmpty, @NonNull RecyclerView rvMsg, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.emptyImage = ivEmpty;
        this.messageList = rvMsg;
        this.emptyText = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view tree, so the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false uses parent only for layout parameters, so attaching
        // is done by addView below; when attachToParent is true, parent must not be null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.rv_msg;
            RecyclerView rvMsg = rootView.findViewById(id);
            if (rvMsg == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; ids map to differently
            // named fields, for example iv_empty to emptyImage and rv_msg to messageList.
            return new MessageBinding((ConstraintLayout) rootView, guideline, ivEmpty, rvMsg,
                    tvEmpty);
        }
        // Turns the numeric id into its full resource name, so a layout lacking tv_empty reports
        // that entry in the message rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
