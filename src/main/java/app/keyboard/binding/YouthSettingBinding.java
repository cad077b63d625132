/*
 * Binds the youth setting layout, whose root is an ImKbYouthSettingView, resolving five children:
 * two images, a RelativeLayout bar and two texts. inflate inflates without letting the inflater
 * attach, optionally adds the root to the parent, then calls bind. bind requires every child, and
 * the first missing one ends binding with a NullPointerException that names its resource.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImKbYouthSettingView;

/**
 * 青少年模式
 */
public final class YouthSettingBinding implements ViewBinding {
    @NonNull
    private final ImKbYouthSettingView rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView youthSwitchImage;

    @NonNull
    public final RelativeLayout settingBarView;

    @NonNull
    public final TextView youthDescText;

    @NonNull
    public final TextView youthTipsText;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private YouthSettingBinding(@NonNull ImKbYouthSettingView rootView, @NonNull ImageView backImage,
            @NonNull ImageView youthSwitchImage, @NonNull RelativeLayout settingBarView,
            @NonNull TextView youthDescText, @NonNull TextView youthTipsText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.youthSwitchImage = youthSwitchImage;
        this.settingBarView = settingBarView;
        this.youthDescText = youthDescText;
        this.youthTipsText = youthTipsText;
    }

    @Override
    @NonNull
    public ImKbYouthSettingView getRoot() {
        return rootView;
    }

    @NonNull
    public static YouthSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YouthSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout params here; if attachToParent is true the parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.keyboard_youth_setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YouthSettingBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block replaces nested ifs: each failed lookup breaks to the shared throw with
        // id already set to the missing view's id.
        missingId: {
            id = R.id.iv_back;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_youth_switch;
            ImageView youthSwitchImage = rootView.findViewById(id);
            if (youthSwitchImage == null) {
                break missingId;
            }

            // This child must be a RelativeLayout; a different type under setting_bar_view fails
            // the implicit cast with ClassCastException.
            id = R.id.setting_bar_view;
            RelativeLayout settingBarView = rootView.findViewById(id);
            if (settingBarView == null) {
                break missingId;
            }

            id = R.id.tv_youth_desc;
            TextView youthDescText = rootView.findViewById(id);
            if (youthDescText == null) {
                break missingId;
            }

            id = R.id.tv_youth_tips;
            TextView youthTipsText = rootView.findViewById(id);
            if (youthTipsText == null) {
                break missingId;
            }

            // Also casts the root, throwing ClassCastException if the layout's top view is not an
            // ImKbYouthSettingView.
            return new YouthSettingBinding((ImKbYouthSettingView) rootView, backImage, youthSwitchImage,
                    settingBarView, youthDescText, youthTipsText);
        }
        // Runs only after a break, so id here is always the id of a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
