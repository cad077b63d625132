/*
 * Shows the SDK's open-or-install app dialog and converts its outcome into a small integer result
 * for an AppDialogListener.
 */
package ad.adapter.gdt.reward;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;

import ad.sdk.mediation.core.AppDialogListener;

public class OpenInstallDialogHelper {
    /**
     * 展示打开或安装应用的弹窗
     */
    public static void showAppDialog(final AppDialogListener listener) {
        // When a button is clicked, index 1 is reported as result 1 and any other index as 2.
        int code = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int i) {
                if (listener == null) {
                    return;
                }
                if (i == 1) {
                    listener.onDialogResult(1);
                } else {
                    listener.onDialogResult(2);
                }
            }
        });
        // A return code of 0 from the SDK call is reported as result 0 right away, with no click
        // needed.
        if (code == 0 && listener != null) {
            listener.onDialogResult(0);
        }
    }
}
