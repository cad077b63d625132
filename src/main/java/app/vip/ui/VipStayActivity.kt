/*
 * Hosts the VIP member view in a secure window and reports a show event on every resume. It
 * intercepts back navigation to show a retention dialog at most once per calendar day. When the
 * dialog is shown, the current device time is saved under a preference key, which
 * isStayDialogShownToday checks with DateUtils.isToday.
 */
package app.vip.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.WindowManager
import app.main.base.activity.BaseActivity
import app.ime.guide.GuideScreen
import app.keyboard.stats.StatisticsReporter
import app.util2.MmkvStore as PrefsHelper
import app.config.model.PollingManager
import app.config.model.ServerTimeClock
import app.user.session.UserManager
import app.vip.member.view.VipMemberView
import com.alibaba.android.arouter.facade.annotation.Route
import app.main.vip.ui.dialog.VipStayDialog

/**
 * VipStayActivity
 *
 * <p>VIP 页面，返回时满足条件会弹出挽留弹窗</p>
 */
@Route(path = "/vip/VipActivity")
open class VipStayActivity : BaseActivity(), GuideScreen {


    /**
     * 今天是否已经弹出过挽留弹窗，每天只弹一次
     */
    private fun isStayDialogShownToday(): Boolean =
        DateUtils.isToday(PrefsHelper.getLong("key_vippage_stay_dialog_show_time", 0L))


    /**
     * 只有在到了登录后一段时间才会弹窗
     */
    private fun shouldShowStayDialog(): Boolean {
        // The dialog is skipped for logged-out users, active VIP users, or when it was already
        // shown today.
        if (!UserManager.isLoggedIn() || UserManager.isVipActive() || isStayDialogShownToday())
            return false
        var delay = PollingManager.getVipStayDelayMs()
        // A negative delay from polled config turns the dialog off.
        if (delay < 0) return false

        var loginExpireTimestamp = UserManager.loginExpireMillis
        val now = ServerTimeClock.getCurrentTime(-1)
        // For example, a delay of 60000 with a 90000 ms gap returns true.
        return now - loginExpireTimestamp >= delay
    }


    /**
     * Open so that subclasses can supply a different content view.
     */
    open fun createContentView(): View = VipMemberView(this)

    override fun onActivityBack(): Boolean {
        // Returning true consumes the back press, so the activity stays open behind the dialog.
        if (!shouldShowStayDialog()) return super.onActivityBack()
        VipStayDialog.create(this).show()
        PrefsHelper.put("key_vippage_stay_dialog_show_time", System.currentTimeMillis())
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
    }

    override fun onResume() {
        // Fires on every resume, including returns from other screens, not just on first entry.
        super.onResume()
        // 上报 VIP 页面展示事件
        StatisticsReporter.reportShow("H5_VIP_Show", "")
    }



    override fun onStop() {
        super.onStop()
    }

}
