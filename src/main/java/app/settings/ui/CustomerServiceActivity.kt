/*
 * Builds the member customer-service screen and wires two throttled click targets. Each handler
 * reads the time and passes if more than 800 ms have elapsed since the view's last recorded click
 * or the view is Checkable. A passing click records the new time and reports itself to analytics.
 */
package app.settings.ui

import android.os.Bundle
import android.widget.Checkable
import app.common.view.click.ClickThrottle
import app.ime.base.ui.BaseActivity2
import app.keyboard.base.util.DialHelper
import app.keyboard.base.util.WeChatUtil
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.keyboard.util.ViewClickHelper
import app.toast.ToastUtil
import app.mine.ui.binding.CustomServiceBinding as ActivityCustomServiceBinding

open class CustomerServiceActivity : BaseActivity2() {
    private lateinit var binding: ActivityCustomServiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("会员专属客服")
        val addWx = binding.addWx
        // Clicks within 800 ms of the previous one are ignored
        addWx.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the time check entirely, so every click on one passes.
            if (ClickThrottle.elapsedSinceLastClick(addWx, currentTimeMillis) > 800L || addWx is Checkable) {
                ViewClickHelper.setLastClickTime(addWx, currentTimeMillis)
                if (WeChatUtil.isWeChatInstalled(addWx.context)) {
                    val phone = "555-0100-0199"
                    // With WeChat installed, the number is dialed first and WeChat is opened after
                    // it; without it, only the toast shows.
                    DialHelper.dial(addWx.context, phone)
                    WeChatUtil.openWeChat(addWx.context)
                } else {
                    ToastUtil.show(ToastUtil.ToastType.COMMON, this, "未安装微信！")
                }
                // This runs on both branches, so a click is tracked whether or not WeChat is
                // installed.
                AnalyticsRegistry.instance.trackClick(it)
            }
        }
        val ivCourse = binding.ivCourse
        ivCourse.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(ivCourse, currentTimeMillis) > 800L || ivCourse is Checkable) {
                ViewClickHelper.setLastClickTime(ivCourse, currentTimeMillis)
                // This target does nothing beyond recording the time and tracking the click.
                AnalyticsRegistry.instance.trackClick(it)
            }
        }
    }
}
