/*
 * Binds the view_voice_choose_item layout, a RelativeLayout with an icon, a selection marker image
 * and a name text, to typed fields. inflate produces the root and optionally adds it to a parent.
 * bind then resolves all three children, or throws with the resource name of the missing id.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

public final class VoiceChooseItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvTitle;

    private VoiceChooseItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView ivSelected, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelected = ivSelected;
        // The tv_name view is exposed under the field tvTitle, so code using this binding reads
        // the name text through tvTitle.
        this.tvTitle = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, supplies layout parameters only; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.view_voice_choose_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceChooseItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = rootView.findViewById(id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view; the root must be a RelativeLayout
            // for the cast to succeed.
            return new VoiceChooseItemBinding((RelativeLayout) rootView, ivIcon, ivSelected, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
