/*
 * Wraps the case item detail layout, whose root must be a ConstraintLayout holding an image view
 * and a text view, and exposes those two children as final fields. Both inflate overloads end in
 * bind, which can also be called directly on a view inflated elsewhere. Each child is found once
 * there, so callers never repeat findViewById.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;

public final class CaseItemDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView caseIcon;

    @NonNull
    public final TextView caseName;

    private CaseItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView caseIcon,
            @NonNull TextView caseName) {
        this.rootView = rootView;
        this.caseIcon = caseIcon;
        this.caseName = caseName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CaseItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CaseItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root instead of
        // the parent, which bind needs. The parent, if given, still provides layout params.
        // Passing attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_case_item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CaseItemDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that on break it names the first missing view; for
        // example, if caseIv is found but caseName is absent, the message names caseName.
        missingId: {
            id = R.id.caseIv;
            ImageView caseIcon = rootView.findViewById(id);
            if (caseIcon == null) {
                break missingId;
            }

            id = R.id.caseName;
            TextView caseName = rootView.findViewById(id);
            if (caseName == null) {
                break missingId;
            }

            return new CaseItemDetailBinding((ConstraintLayout) rootView, caseIcon, caseName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
