/*
 * Binds the tone card layout, whose root is a ShapeRelativeLayout holding a tone icon and a
 * description text. The root doubles as toneSelectLayout, so the binding carries three views but
 * looks up only two by id. getRoot and toneSelectLayout return the same object, so styling applied
 * through one shows on the other.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;
import com.velnofen.ui.widget.shapview.ShapeRelativeLayout;

public final class ToneCardBinding implements ViewBinding {

    @NonNull
    private final ShapeRelativeLayout rootView;

    @NonNull
    public final ImageView toneIcon;

    /**
     * Same object as rootView and not found by id, so the layout needs no rl_tone_select entry for
     * this binding.
     */
    @NonNull
    public final ShapeRelativeLayout toneSelectLayout;

    @NonNull
    public final TextView toneDesc;

    private ToneCardBinding(@NonNull ShapeRelativeLayout rootView, @NonNull ImageView toneIcon,
            @NonNull ShapeRelativeLayout toneSelectLayout, @NonNull TextView toneDesc) {
        this.rootView = rootView;
        this.toneIcon = toneIcon;
        this.toneSelectLayout = toneSelectLayout;
        this.toneDesc = toneDesc;
    }

    @Override
    @NonNull
    public ShapeRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToneCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToneCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_stone_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToneCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Runs before the root cast below, so a card missing iv_tone_icon reports
            // NullPointerException even when the root type is also wrong.
            id = R.id.iv_tone_icon;
            ImageView toneIcon = rootView.findViewById(id);
            if (toneIcon == null) {
                break missingId;
            }

            // The root view itself serves as the tone select layout
            ShapeRelativeLayout toneSelectLayout = (ShapeRelativeLayout) rootView;

            // The cast above has already run, so a root that is not a ShapeRelativeLayout has
            // thrown ClassCastException before tv_tone_desc is checked.
            id = R.id.tv_tone_desc;
            TextView toneDesc = rootView.findViewById(id);
            if (toneDesc == null) {
                break missingId;
            }

            return new ToneCardBinding((ShapeRelativeLayout) rootView, toneIcon, toneSelectLayout,
                    toneDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
