/*
 * Binds one row of the settings list: a LinearLayout holding an icon and a name label. The inflate
 * overloads load the row layout and pass it to bind. bind looks up the icon, reuses the root as
 * the row container, then looks up the label. It builds the binding or throws naming the first id
 * it could not find.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class SettingItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView settingIcon;

    @NonNull
    public final LinearLayout settingItem;

    @NonNull
    public final TextView settingName;

    /**
     * Private; settingItem and rootView always receive the same object from bind.
     */
    private SettingItemBinding(@NonNull LinearLayout rootView,
                               @NonNull ImageView settingIcon, @NonNull LinearLayout settingItem,
                               @NonNull TextView settingName) {
        this.rootView = rootView;
        this.settingIcon = settingIcon;
        this.settingItem = settingItem;
        this.settingName = settingName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the root is added separately when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.keyboard_setting_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingItemBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // Looked up first, so if both the icon and the label are missing, the error names
            // iv_setting_icon.
            ImageView settingIcon = rootView.findViewById(R.id.iv_setting_icon);
            if (settingIcon == null) {
                id = R.id.iv_setting_icon;
                break missingId;
            }

            // The row container is the root itself, so it needs no lookup or null check, and
            // getRoot returns this same view. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout settingItem = (LinearLayout) rootView;

            TextView settingName = rootView.findViewById(R.id.tv_setting_name);
            if (settingName == null) {
                id = R.id.tv_setting_name;
                break missingId;
            }

            // Reached only once the icon and the label are both found.
            return new SettingItemBinding((LinearLayout) rootView, settingIcon, settingItem,
                    settingName);
        }
        // Only a failed lookup breaks out to here, so id is always assigned before it is resolved
        // to its name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
