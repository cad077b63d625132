package app.common.account.vip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.ImageViewX;
import com.velnofen.inputmethod.vip.R;

/** View binding of layout_vip_user (the VIP page's user card). */
public final class LayoutVipUserBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout frameEntry;
    public final LinearLayout linearEntry;
    public final TextView textAction;
    public final TextView tvUserId;
    public final TextView tvValidate;
    public final TextView tvUserNick;
    public final ImageViewX ivUserHead;
    public final ImageView ivVipTip;

    private LayoutVipUserBinding(View root) {
        rootView = root;
        frameEntry = root.findViewById(R.id.frame_entry);
        linearEntry = root.findViewById(R.id.linear_entry);
        textAction = root.findViewById(R.id.text_action);
        tvUserId = root.findViewById(R.id.tv_user_id);
        tvValidate = root.findViewById(R.id.tv_validate);
        tvUserNick = root.findViewById(R.id.tv_user_nick);
        ivUserHead = root.findViewById(R.id.iv_user_head);
        ivVipTip = root.findViewById(R.id.iv_vip_tip);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVipUserBinding bind(@NonNull View root) {
        return new LayoutVipUserBinding(root);
    }
}
