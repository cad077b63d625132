/*
 * Binds the keyboard settings layout, resolving seven child views (images, texts and a list)
 * inside an ImKbSettingView root. inflate inflates the layout, attaches it if asked, then defers
 * to bind, which looks up each child in declaration order. The first absent id stops the lookups
 * and raises a NullPointerException naming it, so a returned binding always has every field set.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.ImageViewX;
import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImKbSettingView;

/**
 * Instances are immutable: every field is final and assigned once in the private constructor.
 */
public final class SettingBinding implements ViewBinding {
    @NonNull
    private final ImKbSettingView rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView joinVipImage;

    @NonNull
    public final ImageViewX userHeaderImage;

    @NonNull
    public final ImageView vipFlagImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView usernameText;

    @NonNull
    public final TextView vipExpireText;

    private SettingBinding(@NonNull ImKbSettingView rootView, @NonNull ImageView backButton,
            @NonNull ImageView joinVipImage, @NonNull ImageViewX userHeaderImage, @NonNull ImageView vipFlagImage,
            @NonNull RecyclerView recyclerView, @NonNull TextView usernameText, @NonNull TextView vipExpireText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.joinVipImage = joinVipImage;
        this.userHeaderImage = userHeaderImage;
        this.vipFlagImage = vipFlagImage;
        this.recyclerView = recyclerView;
        this.usernameText = usernameText;
        this.vipExpireText = vipExpireText;
    }

    @Override
    @NonNull
    public ImKbSettingView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the parent, if given, only supplies
        // layout params until addView below.
        View root = inflater.inflate(R.layout.keyboard_setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id holds the last value assigned, which is the id of the view that was not
        // found; for example, with iv_vip_flag absent, recycler_view and the two text views are
        // never looked up.
        missingId: {
            id = R.id.iv_back;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iv_join_vip;
            ImageView joinVipImage = rootView.findViewById(id);
            if (joinVipImage == null) {
                break missingId;
            }

            id = R.id.iv_user_header;
            // The generic findViewById result is cast to ImageViewX, so any other view class under
            // iv_user_header fails here with ClassCastException rather than a null.
            ImageViewX userHeaderImage = rootView.findViewById(id);
            if (userHeaderImage == null) {
                break missingId;
            }

            id = R.id.iv_vip_flag;
            ImageView vipFlagImage = rootView.findViewById(id);
            if (vipFlagImage == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView usernameText = rootView.findViewById(id);
            if (usernameText == null) {
                break missingId;
            }

            id = R.id.tv_vip_expire;
            TextView vipExpireText = rootView.findViewById(id);
            if (vipExpireText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not an
            // ImKbSettingView.
            return new SettingBinding((ImKbSettingView) rootView, backButton, joinVipImage, userHeaderImage,
                    vipFlagImage, recyclerView, usernameText, vipExpireText);
        }
        // Converts the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
