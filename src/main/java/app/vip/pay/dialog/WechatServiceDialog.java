/*
 * Builds a centered, fade-animated dialog from dialog_vip_service_wechat, whose iv_close view
 * dismisses it; the setters return the dialog for chaining after create.
 */
package app.vip.pay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.velnofen.inputmethod.vip.R;

import common.ui.dialog.BaseDialog;

public class WechatServiceDialog extends BaseDialog {

    public WechatServiceDialog(Context context, int theme, int resLayout) {
        super(context, theme, resLayout);
    }

    public static WechatServiceDialog create(Context context) {
        final WechatServiceDialog dialog = new WechatServiceDialog(context, R.style.DialogThemeDefalut, R.layout.dialog_vip_service_wechat);
        // Not null-checked, so the layout must contain iv_close.
        dialog.getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setAnimation(R.style.CenterFadeAnim);
        // 17 equals Gravity.CENTER (horizontal 1 plus vertical 16).
        dialog.setGravity(17);
        return dialog;
    }

    public WechatServiceDialog setTouchOutsideCancelable(boolean canCancel) {
        setCanceledOnTouchOutside(canCancel);
        return this;
    }

    public WechatServiceDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }
}
