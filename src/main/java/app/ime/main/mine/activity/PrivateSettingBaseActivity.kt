package app.ime.main.mine.activity

import android.os.Bundle
import app.common.view.click.ClickThrottle
import app.config.UrlConfig
import app.keyboard.util.ViewClickHelper
import app.main.base.activity.BaseActivity
import app.mine.ui.binding.PrivateSettingBinding
import app.util2.ActivityRouter
import com.velnofen.inputmethod.user.js.BaseCommonWebActivity

/**
 * Privacy settings: the privacy policy and user agreement pages, and the ad personalisation switch.
 */
open class PrivateSettingBaseActivity : BaseActivity() {
    lateinit var binding: PrivateSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivateSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        ViewClickHelper.setThrottledClickListener(binding.privateAgreement, 800) {
            BaseCommonWebActivity.jumpWeb(UrlConfig.PrivacyUrls.urlFor(ActivityRouter.PRIVACY_POLICY), "隐私政策")
        }
        ViewClickHelper.setThrottledClickListener(binding.userAgreement, 800) {
            BaseCommonWebActivity.jumpWeb(UrlConfig.getUrl(ActivityRouter.USER_AGREEMENT), "用户协议")
        }
        ViewClickHelper.setThrottledClickListener(binding.adSetting, 800) {
            ClickThrottle.navigate("/mine/AdSettingActivity")
        }
    }
}
