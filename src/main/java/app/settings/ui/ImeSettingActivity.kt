/*
 * Builds a settings screen that sends taps on three setting rows to other screens and shows an ICP
 * record number with a lookup page. onCreate inflates the binding, sets it as content, then
 * attaches one private listener per view, each given its target view and an 800 ms interval. Every
 * listener follows the same order: read the current time, drop the tap unless enough time has
 * passed or the view is Checkable, record the click, act, then report the view to
 * AnalyticsRegistry.
 */
package app.settings.ui

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.main.base.activity.BaseActivity
import app.keyboard.util.ViewClickHelper
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.vip.dialog.ChannelInfo
import app.mine.ui.binding.ImeSettingBinding as ActivityImeSettingBinding
import app.user.session.UserManager
import app.common.view.click.ClickThrottle
import com.syvadex.lovechat.mine.widget.ImSettingItem
import com.velnofen.inputmethod.user.js.WebActivity

open class ImeSettingActivity : BaseActivity() {
        /**
         * Assigned in onCreate before any listener is attached, so listeners never see it
         * uninitialised.
         */
        private lateinit var binding: ActivityImeSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityImeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        // 设置按钮绑定
        binding.keyboardSetting.setOnClickListener(ImeKeyboardClickListener(binding.keyboardSetting, 800))
        // All five clickable views in this method use the same 800 ms interval; changing one does
        // not change the others.
        binding.userInfoSetting.setOnClickListener(UserInfoClickListener(binding.userInfoSetting, 800))
        binding.privateSetting.setOnClickListener(PrivacySettingClickListener(binding.privateSetting, 800))
        // The label is joined with ChannelInfo.icpRecordNumber() at creation time, so a changed
        // number shows only after the activity is recreated.
        binding.tvIcp.text = "ICP备案号：" + ChannelInfo.icpRecordNumber()
        binding.tvIcpUrl.text = "备案查询网址：https://beian.miit.gov.cn/"
        binding.tvIcpUrl.setOnClickListener(IcpLinkClickListener(binding.tvIcpUrl, 800))
        binding.tvIcp.setOnClickListener(IcpQueryClickListener(binding.tvIcp, 800))
    }

    override fun onResume() {
        super.onResume()
    }

    private class ImeKeyboardClickListener(target: View, delay: Long) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = delay

        override fun onClick(p0: View?) {
            val now = System.currentTimeMillis()
            // A tap passes if elapsedSinceLastClick returns more than interval: with 800, a
            // reported 500 ms drops the tap and 900 lets it through. Checkable views skip the
            // interval test and pass every time.
            if (ClickThrottle.elapsedSinceLastClick(target, now) > interval || target is Checkable) {
                ViewClickHelper.recordClick(target, now)
                val imSetting = target as ImSettingItem
                ClickThrottle.navigate("/mine/KeyboardSettingActivity")
                // Runs only for accepted taps, after navigation; the !! throws if the listener is
                // ever called with a null view.
                AnalyticsRegistry.instance.report(p0!!)
            }
        }
    }

    private class UserInfoClickListener(target: View, delay: Long) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = delay

        override fun onClick(p0: View?) {
            val now = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(target, now) > interval || target is Checkable) {
                ViewClickHelper.recordClick(target, now)
                // The cast requires the target to be an ImSettingItem, otherwise it throws; its
                // context is what the login call below receives.
                val imSetting = target as ImSettingItem
                var manager = UserManager
                // A real account goes straight to the user info route; otherwise login is started
                // with an empty Runnable, so no navigation follows a login started here.
                if (manager.isRealAccount()) {
                    ClickThrottle.navigate("/mine/UserInfoActivity")
                } else {
                    manager.login(imSetting.context, object : Runnable {
                        override fun run() {

                        }
                    })
                }
                AnalyticsRegistry.instance.report(p0!!)
            }
        }
    }

    private class PrivacySettingClickListener(target: View, delay: Long) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = delay

        override fun onClick(p0: View?) {
            val now = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(target, now) > interval || target is Checkable) {
                ViewClickHelper.recordClick(target, now)
                val imSetting = target as ImSettingItem
                ClickThrottle.navigate("/mine/PrivateSettintActivity")
                AnalyticsRegistry.instance.report(p0!!)
            }
        }
    }

    /**
     * Opens the web page with the title "ICP查询"; the text view cast does not affect what is
     * opened.
     */
    private class IcpLinkClickListener(target: View, delay: Long) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = delay

        override fun onClick(p0: View?) {
            val now = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(target, now) > interval || target is Checkable) {
                ViewClickHelper.recordClick(target, now)
                val textView = target as TextView
                WebActivity.jumpWeb(
                    "https://beian.miit.gov.cn/",
                    "ICP查询"
                )
                AnalyticsRegistry.instance.report(p0!!)
            }
        }
    }

    /**
     * Makes the same jumpWeb call as the listener above, so tapping the record number or the URL
     * line opens the same page.
     */
    private class IcpQueryClickListener(target: View, delay: Long) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = delay

        override fun onClick(p0: View?) {
            val now = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(target, now) > interval || target is Checkable) {
                ViewClickHelper.recordClick(target, now)
                val textView = target as TextView
                WebActivity.jumpWeb(
                    "https://beian.miit.gov.cn/",
                    "ICP查询"
                )
                AnalyticsRegistry.instance.report(p0!!)
            }
        }
    }
}
