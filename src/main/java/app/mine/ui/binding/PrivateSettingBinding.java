/*
 * Binds the activity_private_setting layout to public fields: a LinearLayout with a back image and
 * three ImSettingItem rows for the ad setting, private agreement and user agreement. The inflate
 * overloads build the view tree, place it if asked, and pass its root to bind. bind checks every
 * required id in turn; a complete set yields a binding, and any gap throws naming the absent id.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImSettingItem;

public final class PrivateSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImSettingItem adSetting;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImSettingItem privateAgreement;

    @NonNull
    public final ImSettingItem userAgreement;

    private PrivateSettingBinding(@NonNull LinearLayout rootView, @NonNull ImSettingItem adSetting,
            @NonNull ImageView ivBack, @NonNull ImSettingItem privateAgreement,
            @NonNull ImSettingItem userAgreement) {
        this.rootView = rootView;
        this.adSetting = adSetting;
        this.ivBack = ivBack;
        this.privateAgreement = privateAgreement;
        this.userAgreement = userAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent means the inflated root gets no parent layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_private_setting, parent, false);
        if (attachToParent) {
            // Adding after inflation attaches the view just as attaching during inflation would,
            // but lets bind receive the layout's own root rather than parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateSettingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run ad_setting, iv_back, private_agreement, user_agreement; if two views are
        // absent, only the first in this order is reported, since each failure breaks out before
        // later ids are read.
        missingId: {
            id = R.id.ad_setting;
            ImSettingItem adSetting = rootView.findViewById(id);
            if (adSetting == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.private_agreement;
            ImSettingItem privateAgreement = rootView.findViewById(id);
            if (privateAgreement == null) {
                break missingId;
            }

            id = R.id.user_agreement;
            ImSettingItem userAgreement = rootView.findViewById(id);
            if (userAgreement == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise a
            // ClassCastException is thrown instead of the missing-view error.
            return new PrivateSettingBinding((LinearLayout) rootView, adSetting, ivBack,
                    privateAgreement, userAgreement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
