/*
 * Builds a centered confirmation dialog from dialog_vip_unsubscribe with a continue action and an
 * unsubscribe action. create sets the body text from the first ZFB main content config entry, read
 * as HTML, when that entry has text. It then wires each button to run its optional stored listener
 * and then dismiss. Because the click handlers read the listener fields only at click time,
 * callers can chain setContinueClickListener and setUnsubscribeClickListener after create.
 */
package app.vip.pay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnofen.inputmethod.vip.R;

import app.config.model.PollingManager;
import app.config.model.VipContentConfig;
import common.ui.dialog.BaseDialog;

public class VipUnsubscribeDialog extends BaseDialog {
    /**
     * Either field may be null, in which case the matching button only dismisses the dialog.
     */
    private View.OnClickListener continueClickListener;
    private View.OnClickListener unsubscribeClickListener;

    public VipUnsubscribeDialog(Context context, int theme, int resLayout) {
        super(context, theme, resLayout);
    }

    public static VipUnsubscribeDialog create(Context context) {
        final VipUnsubscribeDialog dialog = new VipUnsubscribeDialog(context, R.style.DialogThemeDefalut, R.layout.dialog_vip_unsubscribe);
        View tvContinue = dialog.getView().findViewById(R.id.tv_continue_vip);
        View tvUnsubscribe = dialog.getView().findViewById(R.id.tv_unsub_vip);
        // If the layout has no tv_zfb_content view, the whole config step is skipped.
        TextView tvUnsubscribeContent = (TextView) dialog.getView().findViewById(R.id.tv_zfb_content);
        if (tvUnsubscribeContent != null) {
            // Any exception in the config chain, such as a null link or get(0) on an empty list,
            // is printed and swallowed, so the layout's own text stays.
            try {
                VipContentConfig otherContentConfig = PollingManager.INSTANCE.getConfig().getItems().getZfbMainContent().get(0);
                String otherContent = "";
                if (otherContentConfig != null && !TextUtils.isEmpty(otherContentConfig.getOtherContent())) {
                    otherContent = otherContentConfig.getOtherContent();
                }
                // Empty or missing config text leaves the text view unchanged.
                if (!TextUtils.isEmpty(otherContent)) {
                    // The two-argument Html.fromHtml exists only from API 24; flag 0 is
                    // FROM_HTML_MODE_LEGACY, which matches the older one-argument form used below.
                    if (Build.VERSION.SDK_INT >= 24) {
                        tvUnsubscribeContent.setText(Html.fromHtml(otherContent, 0));
                    } else {
                        tvUnsubscribeContent.setText(Html.fromHtml(otherContent));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // tvContinue and tvUnsubscribe are not null-checked, so the layout must contain both ids
        // or this throws.
        tvContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing; the
                // dialog is dismissed whether or not a listener is set.
                if (dialog.continueClickListener != null) {
                    dialog.continueClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        tvUnsubscribe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.unsubscribeClickListener != null) {
                    dialog.unsubscribeClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setAnimation(R.style.CenterFadeAnim);
        // 17 equals Gravity.CENTER.
        dialog.setGravity(17);
        return dialog;
    }

    public VipUnsubscribeDialog setTouchOutsideCancelable(boolean canCancel) {
        setCanceledOnTouchOutside(canCancel);
        return this;
    }

    public VipUnsubscribeDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    public VipUnsubscribeDialog setContinueClickListener(View.OnClickListener listener) {
        this.continueClickListener = listener;
        return this;
    }

    public VipUnsubscribeDialog setUnsubscribeClickListener(View.OnClickListener listener) {
        this.unsubscribeClickListener = listener;
        return this;
    }
}
