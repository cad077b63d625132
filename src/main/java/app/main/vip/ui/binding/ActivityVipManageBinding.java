package app.main.vip.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;
import com.velnofen.ui.widget.shapview.ShapeTextView;

/** View binding of activity_vip_manage (subscription management). */
public final class ActivityVipManageBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final TextView tvSignedFirst;
    public final TextView tvSignedTitle;
    public final TextView tvPayTitle;
    public final ShapeTextView btnPay;

    private ActivityVipManageBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivClose = rootView.findViewById(R.id.iv_close);
        tvSignedFirst = rootView.findViewById(R.id.tv_signed_first);
        tvSignedTitle = rootView.findViewById(R.id.tv_signed_title);
        tvPayTitle = rootView.findViewById(R.id.tv_pay_title);
        btnPay = rootView.findViewById(R.id.btn_pay);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipManageBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityVipManageBinding(inflater.inflate(R.layout.activity_vip_manage, null, false));
    }
}
