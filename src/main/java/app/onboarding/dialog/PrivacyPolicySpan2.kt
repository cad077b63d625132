/*
 * A clickable text span that opens the privacy policy page through BaseCommonWebActivity.jumpWeb
 * and draws its text in the colorResId color with no underline; onClick accepts a click only if
 * more than 800 ms have passed since the last accepted one, and each span instance keeps its own
 * lastClickTime.
 */
package app.onboarding.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.config.UrlConfig
import app.net.http.ServiceLocator
import app.util2.ActivityRouter
import com.velnofen.inputmethod.user.R
import com.velnofen.inputmethod.user.js.BaseCommonWebActivity

/**
 * 隐私政策点击 Span：点击打开隐私政策网页，间隔内的重复点击被忽略。
 */
class PrivacyPolicySpan2 : ClickableSpan() {
    private var lastClickTime: Long = 0
    private val CLICK_INTERVAL_MS: Long = 800
    var colorResId: Int = R.color.textColor_theme


    override fun onClick(v: View) {
        // A highlight color of 0 is transparent, so the tapped text shows no selection background.
        if (v is TextView) v.setHighlightColor(0)
        val now = System.currentTimeMillis()
        // Example: with the last accepted click at 1000, a click at 1700 (gap 700) is ignored, but
        // one at 1801 (gap 801) opens the page.
        if (now - lastClickTime <= CLICK_INTERVAL_MS) return
        lastClickTime = now

        BaseCommonWebActivity.jumpWeb(UrlConfig.PrivacyUrls.urlFor(ActivityRouter.PRIVACY_POLICY), "隐私政策")

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(ServiceLocator.getContext(), colorResId)
        ds.isUnderlineText = false
    }
}
