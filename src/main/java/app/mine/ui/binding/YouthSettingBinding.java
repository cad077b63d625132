/*
 * Binds the activity_youth_setting layout, a ConstraintLayout with a sample image, a switch image,
 * a description text and a tips text, to typed fields. inflate creates the root, adds it to a
 * parent only on request, and hands it to bind. bind resolves the four ids in sequence and either
 * constructs the binding or throws, naming the missing one.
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
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

public final class YouthSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView sampleImage;

    @NonNull
    public final ImageView switchImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView tvYouthTips;

    private YouthSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivYouthSample, @NonNull ImageView ivYouthSwitch,
            @NonNull TextView tvYouthDesc, @NonNull TextView tvYouthTips) {
        this.rootView = rootView;
        // Three ids are exposed under different names: iv_youth_sample as sampleImage,
        // iv_youth_switch as switchImage and tv_youth_desc as descText; only tvYouthTips keeps its
        // id-derived name.
        this.sampleImage = ivYouthSample;
        this.switchImage = ivYouthSwitch;
        this.descText = tvYouthDesc;
        this.tvYouthTips = tvYouthTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YouthSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree; the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YouthSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only layout parameters here; with attachToParent true and a null
        // parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_youth_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YouthSettingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_youth_sample;
            ImageView ivYouthSample = rootView.findViewById(id);
            if (ivYouthSample == null) {
                break missingId;
            }

            id = R.id.iv_youth_switch;
            ImageView ivYouthSwitch = rootView.findViewById(id);
            if (ivYouthSwitch == null) {
                break missingId;
            }

            id = R.id.tv_youth_desc;
            TextView tvYouthDesc = rootView.findViewById(id);
            if (tvYouthDesc == null) {
                break missingId;
            }

            id = R.id.tv_youth_tips;
            TextView tvYouthTips = rootView.findViewById(id);
            if (tvYouthTips == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root must be a ConstraintLayout or
            // the cast throws a ClassCastException.
            return new YouthSettingBinding((ConstraintLayout) rootView, ivYouthSample, ivYouthSwitch,
                    tvYouthDesc, tvYouthTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
