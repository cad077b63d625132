/*
 * Builds a settings screen that links five SettingSwitchView rows to five switch beans held by
 * AccessibilitySettingManager, plus two throttled tutorial entries. onCreate sets each row's
 * starting state from its bean's switchState. Each row gets its own listener, which writes the new
 * checked value back into that same bean and then calls saveSetting, so the manager's beans stay
 * the shared state between this screen and storage. The tutorial image opens an in-app web page
 * through ARouter, while the tutorial text only records and reports its click.
 */
package app.settings.ui

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.alibaba.android.arouter.launcher.ARouter
import app.ime.guide.AccessibilitySettingManager
import app.ime.guide.GuideScreen
import ui.language.dialog.SettingSwitchView
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.mine.ui.binding.AccessibilitySettingBinding
import app.util2.ActivityRouter
import com.velnofen.inputmethod.mine.R
import app.common.view.click.ClickThrottle
import app.ime.common.util.DensityUtils
import app.ime.base.ui.BaseActivity2
import com.keyboard.common.stats.page.AppStatsTracker
import app.config.UrlConfig.PrivacyUrls
import app.keyboard.util.ViewClickHelper

/**
 * Also implements GuideScreen, with no members of that interface overridden here.
 */
open class VoiceReadSettingActivity : BaseActivity2(), GuideScreen {
    /**
     * Set in onCreate before any view access, so nothing may touch it earlier.
     */
    private lateinit var binding: AccessibilitySettingBinding

    /**
     * The view binding has to be inflated and set as content before the title bar, rootView
     * padding and listeners are set up, because all of them use views from that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccessibilitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        title = "语音点读"
        setTitleBarBackgroundColor(R.color.backgroundColorCommon)
        rootView.setBackgroundColor(resources.getColor(R.color.backgroundColorCommon))
        // Adds only a top inset of 24dp, converted to pixels for this screen's density; the other
        // sides stay at zero.
        rootView.setPadding(0, DensityUtils.dp2px(this, 24f), 0, 0)

        // Both tutorial views share an 800 ms throttle window, and each listener checks it against
        // the view it was built with.
        binding.ivCourse.setOnClickListener(TutorialImageClickListener(binding.ivCourse, 800))
        binding.toOpen.setOnClickListener(TutorialTextClickListener(binding.toOpen, 800))

        val douyinBean = AccessibilitySettingManager.douyinBean
        // The !! makes the screen crash with a NullPointerException if the manager has no bean
        // loaded yet, so every one of the five beans must be non-null before this activity is
        // created.
        binding.douyinSetting.setup(douyinBean!!.switchState, ReadSwitchListener())
        
        val wechatBean = AccessibilitySettingManager.wechatBean
        binding.wechatSetting.setup(wechatBean!!.switchState, PunctuationSwitchListener())

        val toutiaoBean = AccessibilitySettingManager.toutiaoBean
        binding.toutiaoSetting.setup(toutiaoBean!!.switchState, NumberSwitchListener())

        val kuaishouBean = AccessibilitySettingManager.kuaishouBean
        binding.kuaishouSetting.setup(kuaishouBean!!.switchState, PinyinSwitchListener())

        val appBean = AccessibilitySettingManager.appBean
        binding.appSetting.setup(appBean!!.switchState, WordSwitchListener())
    }

    override fun onResume() {
        super.onResume()
        // Reports the page resume to the stats tracker each time the screen comes back to the
        // front, not only on first creation.
        AppStatsTracker.onPageResume()
    }

    /**
     * Returns false so this activity does not ask for the system-window insets fit; the 24dp top
     * padding set in onCreate supplies the spacing instead.
     */
    override fun isFitsSystemWindows(): Boolean = false

    /**
     * Debounces taps by the timestamp stored for target, not for the view passed to onClick, so
     * the throttle is keyed to the view given at construction.
     */
    class TutorialImageClickListener(target: View, private val intervalMs: Long) : View.OnClickListener {
        private val target: View = target
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // ignore repeated taps within the interval; checkable views always pass
            if (ClickThrottle.gapSince(target, now) > intervalMs || target is Checkable) {
                // Stores this tap's time before navigating, so a second tap inside intervalMs is
                // blocked even while the web page is opening.
                ViewClickHelper.recordClick(target, now)
                // Opens the web route with a title, a URL looked up from PrivacyUrls under
                // ActivityRouter.WEB_URL_KEY, and flags that keep the title bar, stay out of full
                // screen and ask for a dark status bar.
                ARouter.getInstance()
                    .build("/user/WebActivity")
                    .withString("title", "语音点读教程")
                    .withString("url", PrivacyUrls.urlFor(ActivityRouter.WEB_URL_KEY))
                    .withBoolean("isHideTitle", false)
                    .withBoolean("isFullScreen", false)
                    .withBoolean("darkStatusBar", true)
                    .navigation()
                // Analytics is sent only for taps that passed the throttle, so ignored repeats are
                // not counted.
                AnalyticsRegistry.trackClick(view)
            }
        }
    }

    /**
     * Same throttle as the image listener, but a tap that passes only stores its time and sends
     * analytics; it starts no navigation.
     */
    class TutorialTextClickListener(target: View, private val intervalMs: Long) : View.OnClickListener {
        private val target: View = target
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // ignore repeated taps within the interval; checkable views always pass
            if (ClickThrottle.gapSince(target, now) > intervalMs || target is Checkable) {
                ViewClickHelper.recordClick(target, now)
                AnalyticsRegistry.trackClick(view)
            }
        }
    }

    /**
     * Each of the five switch listeners reads its bean from the manager when the switch changes,
     * not when it is created, so it always updates the bean that is current at that moment.
     */
    class ReadSwitchListener : SettingSwitchView.SwitchCheckedListener {
        override fun onSwitchChanged(isChecked: Boolean) {
            val douyinBean = AccessibilitySettingManager.douyinBean
            if (douyinBean != null) {
                douyinBean.switchState = isChecked
            }
            // saveSetting runs on every change and is passed the same bean object that was just
            // updated.
            AccessibilitySettingManager.saveSetting(douyinBean)
        }
    }

    class PunctuationSwitchListener : SettingSwitchView.SwitchCheckedListener {
        override fun onSwitchChanged(isChecked: Boolean) {
            val wechatBean = AccessibilitySettingManager.wechatBean
            if (wechatBean != null) {
                wechatBean.switchState = isChecked
            }
            AccessibilitySettingManager.saveSetting(wechatBean)
        }
    }

    class NumberSwitchListener : SettingSwitchView.SwitchCheckedListener {
        override fun onSwitchChanged(isChecked: Boolean) {
            val toutiaoBean = AccessibilitySettingManager.toutiaoBean
            if (toutiaoBean != null) {
                toutiaoBean.switchState = isChecked
            }
            AccessibilitySettingManager.saveSetting(toutiaoBean)
        }
    }

    class PinyinSwitchListener : SettingSwitchView.SwitchCheckedListener {
        override fun onSwitchChanged(isChecked: Boolean) {
            val kuaishouBean = AccessibilitySettingManager.kuaishouBean
            if (kuaishouBean != null) {
                kuaishouBean.switchState = isChecked
            }
            AccessibilitySettingManager.saveSetting(kuaishouBean)
        }
    }

    /**
     * Handles the row bound to appBean in the same way as the other four listeners.
     */
    class WordSwitchListener : SettingSwitchView.SwitchCheckedListener {
        override fun onSwitchChanged(isChecked: Boolean) {
            val appBean = AccessibilitySettingManager.appBean
            if (appBean != null) {
                appBean.switchState = isChecked
            }
            AccessibilitySettingManager.saveSetting(appBean)
        }
    }
}
