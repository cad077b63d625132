package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.vip.R;
import com.velnofen.ui.loadingview.BaseLoadingView;

import org.libpag.PAGView;

/** View binding of activity_uninstall_stay (the uninstall-retention offer). */
public final class UninstallStayGuideBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTip;
    public final LinearLayout llAlipay;
    public final LinearLayout llWechatPay;
    public final LinearLayout llPayment;
    public final ImageView ivBgTop;
    public final TextView tvOriginPrice1;
    public final TextView tvOriginPrice2;
    public final TextView tvDiscount;
    public final TextView tvRealPrice;
    public final TextView tvPriceTip;
    public final PAGView ivPay;
    public final ImageView ivClose;
    public final BaseLoadingView loadingView;
    public final FrameLayout loadingLayout;

    private UninstallStayGuideBinding(View root) {
        rootView = root;
        tvTip = root.findViewById(R.id.tv_tip);
        llAlipay = root.findViewById(R.id.ll_alipay);
        llWechatPay = root.findViewById(R.id.ll_wechat_pay);
        llPayment = root.findViewById(R.id.ll_payment);
        ivBgTop = root.findViewById(R.id.iv_bg_top);
        tvOriginPrice1 = root.findViewById(R.id.tv_origin_price1);
        tvOriginPrice2 = root.findViewById(R.id.tv_origin_price2);
        tvDiscount = root.findViewById(R.id.tv_discount);
        tvRealPrice = root.findViewById(R.id.tv_real_price);
        tvPriceTip = root.findViewById(R.id.tv_price_tip);
        ivPay = root.findViewById(R.id.iv_pay);
        ivClose = root.findViewById(R.id.iv_close);
        loadingView = root.findViewById(R.id.loading_view);
        loadingLayout = root.findViewById(R.id.loading_layout);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UninstallStayGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return new UninstallStayGuideBinding(inflater.inflate(R.layout.activity_uninstall_stay, null, false));
    }
}
