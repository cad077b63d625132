package ad.reward.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.valsanor.bbb.e.core.R;

/** Asks whether to leave the reward video before it ends: leave (onReplay) or keep watching (onClose). */
public class EndCardDialog {
    public interface DialogListener {
        void onReplay();

        void onClose();
    }

    private final AlertDialog dialog;

    public EndCardDialog(Activity activity, final DialogListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.xm_reward_leave_message)
                .setCancelable(false)
                .setPositiveButton(R.string.xm_reward_keep_watching, (d, w) -> listener.onClose())
                .setNegativeButton(R.string.xm_reward_leave, (d, w) -> listener.onReplay())
                .create();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
