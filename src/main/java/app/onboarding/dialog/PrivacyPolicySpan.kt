/*
 * Link span for the privacy policy that opens its page in WebActivity, with the same 800 ms
 * per-instance debounce, color resource and underline-free style as the membership span.
 */
package app.onboarding.dialog

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.net.http.ServiceLocator
import app.config.UrlConfig.PrivacyUrls
import app.util2.ActivityRouter
import com.velnofen.inputmethod.user.R
import com.velnofen.inputmethod.user.js.WebActivity

class PrivacyPolicySpan : ClickableSpan() {

    private var lastClickTime = 0L
    private val clickIntervalMs = 800L // 防抖间隔（毫秒）  点击时差
    var textColor: Int = R.color.textColor_1

    override fun onClick(widget: View) {
        // 消除点击时的背景色残留
        if (widget is TextView) {
            // Without this, the TextView's click highlight would stay painted behind the tapped
            // link.
            widget.highlightColor = Color.TRANSPARENT
        }

        // 防抖处理
        val now = System.currentTimeMillis()
        // Clicks 800 ms or less after the last accepted one are dropped, so repeated taps open one
        // page.
        if (now - lastClickTime > clickIntervalMs) {
            lastClickTime = now

            WebActivity.jumpWeb(PrivacyUrls.privacyPolicyUrl(ActivityRouter.BASE_URL), "隐私政策")

        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // 自定义链接样式
        ds.color = ContextCompat.getColor(ServiceLocator.getContext(), textColor)
        ds.isUnderlineText = false // 不要下划线
    }
}
