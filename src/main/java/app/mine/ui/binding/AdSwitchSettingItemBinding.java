/*
 * Binds the view_ad_switch_setting_item layout to typed fields for its state image and title text.
 * inflate merges the layout straight into a parent the caller supplies, then hands that parent to
 * bind. bind looks up each required child by id and either builds the binding or throws, naming
 * the first id it could not find.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

import java.util.Objects;

public final class AdSwitchSettingItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView stateImage;

    @NonNull
    public final TextView titleText;

    private AdSwitchSettingItemBinding(@NonNull View rootView, @NonNull ImageView stateImage,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.stateImage = stateImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdSwitchSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because the layout is merged into it; this class offers no
        // detached inflate form.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so bind searches from
        // parent and getRoot later returns parent, not a separate layout root.
        inflater.inflate(R.layout.view_ad_switch_setting_item, parent);
        return bind(parent);
    }

    @NonNull
    public static AdSwitchSettingItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.switch_state;
            ImageView stateImage = rootView.findViewById(id);
            if (stateImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new AdSwitchSettingItemBinding(rootView, stateImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
