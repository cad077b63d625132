/*
 * Builds a centered, fade-animated tip dialog from dialog_unsubscribe_tip, whose tv_ok view closes
 * it; the setters return the dialog so calls can be chained after create.
 */
package app.vip.pay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.velnofen.inputmethod.vip.R;

import common.ui.dialog.BaseDialog;

public class UnsubscribeTipDialog extends BaseDialog {

    public UnsubscribeTipDialog(Context context, int theme, int resLayout) {
        super(context, theme, resLayout);
    }

    public static UnsubscribeTipDialog create(Context context) {
        final UnsubscribeTipDialog dialog = new UnsubscribeTipDialog(context, R.style.DialogThemeDefalut, R.layout.dialog_unsubscribe_tip);
        // The lookup result is not checked, so the layout must contain tv_ok or this throws
        // NullPointerException.
        dialog.getView().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setAnimation(R.style.CenterFadeAnim);
        // 17 equals Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16).
        dialog.setGravity(17);
        return dialog;
    }

    public UnsubscribeTipDialog setTouchOutsideCancelable(boolean canCancel) {
        setCanceledOnTouchOutside(canCancel);
        return this;
    }

    public UnsubscribeTipDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }
}
