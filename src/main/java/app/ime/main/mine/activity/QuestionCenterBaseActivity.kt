package app.ime.main.mine.activity

import android.os.Bundle
import app.common.view.click.ClickThrottle
import app.config.UrlConfig
import app.ime.base.ui.BaseActivity2
import app.keyboard.util.ViewClickHelper
import app.mine.ui.binding.QuestionCenterBinding
import app.util2.ActivityRouter

/**
 * Help centre: the questions page, and the way to the online customer service.
 */
open class QuestionCenterBaseActivity : BaseActivity2() {
    lateinit var binding: QuestionCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuestionCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("帮助中心")
        ViewClickHelper.setThrottledClickListener(binding.tvServices, 800) { ClickThrottle.navigate("/mine/OnlineActivity") }
        binding.jsWebview.loadUrl(UrlConfig.getUrl(ActivityRouter.QUESTION_CENTER))
    }

    override fun onActivityBack(): Boolean {
        if (binding.jsWebview.canGoBack()) {
            binding.jsWebview.goBack()
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.jsWebview.onDestroy()
    }
}
