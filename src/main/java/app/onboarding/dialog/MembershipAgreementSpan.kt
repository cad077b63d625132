/*
 * Link span for the membership agreement: a click, accepted at most once per 800 ms, reports a
 * click event and opens the agreement page in WebActivity. Drawing uses the textColor resource and
 * no underline.
 */
package app.onboarding.dialog

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.net.http.ServiceLocator
import app.keyboard.stats.StatisticsReporter as EventTracker
import app.config.UrlConfig.PrivacyUrls
import app.util2.ActivityRouter
import com.velnofen.inputmethod.user.R
import com.velnofen.inputmethod.user.js.WebActivity

class MembershipAgreementSpan : ClickableSpan() {

    private var lastClickTime = 0L
    /**
     * Compared per span instance with a strict "greater than". The first click always passes,
     * since lastClickTime starts at 0. After an accepted click at 1000 ms, a click at 1500 ms is
     * ignored (500 is not > 800).
     */
    private val clickIntervalMs = 800L // 防抖间隔（毫秒）  点击时差
    var textColor: Int = R.color.textColor_1

    override fun onClick(widget: View) {
        // 消除点击时的背景色残留
        if (widget is TextView) {
            widget.highlightColor = Color.TRANSPARENT
        }

        val now = System.currentTimeMillis()
        if (now - lastClickTime > clickIntervalMs) {
            lastClickTime = now

            EventTracker.reportClick(
                "VipPage_Click",
                "Agreement"
            )

            WebActivity.jumpWeb(PrivacyUrls.vipAgreementUrl(ActivityRouter.BASE_URL), "会员服务协议")

        }

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // 自定义链接样式
        ds.color = ContextCompat.getColor(ServiceLocator.getContext(), textColor)
        ds.isUnderlineText = false // 不要下划线
    }
}
