package app.core.business.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.core.business.ui.widget.VipOrderItem;
import com.syvadex.lovechat.vip.view.ImVipPayment;
import com.velnofen.inputmethod.vip.R;

/** Views of layout_vip_pay (the VIP commodities and payment channels). */
public final class PermissionHost implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImVipPayment alipay;
  @NonNull public final ImVipPayment wechatPay;
  @NonNull public final VipOrderItem order1;
  @NonNull public final VipOrderItem order2;
  @NonNull public final VipOrderItem order3;
  @NonNull public final LinearLayout llOrderTip;
  @NonNull public final TextView tvOrderTip;

  private PermissionHost(View rootView) {
    this.rootView = rootView;
    alipay = rootView.findViewById(R.id.alipay);
    wechatPay = rootView.findViewById(R.id.wechat_pay);
    order1 = rootView.findViewById(R.id.order1);
    order2 = rootView.findViewById(R.id.order2);
    order3 = rootView.findViewById(R.id.order3);
    llOrderTip = rootView.findViewById(R.id.ll_order_tip);
    tvOrderTip = rootView.findViewById(R.id.tv_order_tip);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionHost bind(@NonNull View rootView) {
    return new PermissionHost(rootView);
  }
}
