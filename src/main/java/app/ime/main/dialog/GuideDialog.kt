package app.ime.main.dialog

import android.app.Activity
import app.router.core.api.launcher.RouteFacade
import com.app.widget.dialog.WarningDialog
import keyboard.popup.ImeChecker

interface GuideCallback {
    fun onConfirm()
    fun onCancel()
}

/**
 * The home screen's last start-up step: while the keyboard is not set up, a dialog leads to the set-up wizard.
 */
class GuideDialog {
    private var callback: GuideCallback? = null

    fun setCallback(callback: GuideCallback?) {
        this.callback = callback
    }

    fun show(activity: Activity) {
        if (activity.isFinishing || ImeChecker.isImeEnabled(activity) && ImeChecker.isDefaultIme(activity)) return
        WarningDialog.builder(activity)
            .setTitle("设置恋爱键盘")
            .setMessage("还差一步：启用并切换到恋爱键盘，就能在聊天时使用了")
            .setPositiveButtonText("去设置")
            .setPositiveClickListener {
                callback?.onConfirm()
                RouteFacade.router().build("/app/ImeChooseActivity").navigation(activity)
            }
            .setNegativeClickListener { callback?.onCancel() }
            .create(true)
            .show()
    }

    /** The free VIP offer the keyboard links to. */
    fun showFreeVip(activity: Activity) {
        RouteFacade.router().build("/vip/VipActivity").withString("from", "freevip").navigation(activity)
    }
}
