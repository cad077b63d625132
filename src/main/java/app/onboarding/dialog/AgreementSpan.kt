/*
 * Draws a clickable span in the colour from colorRes with no underline, and on tap opens the user
 * agreement page in a web activity. Taps that come too soon after the last accepted tap on the
 * same span instance are ignored.
 */
package app.onboarding.dialog

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.net.http.ServiceLocator
import app.config.UrlConfig
import app.util2.ActivityRouter as UrlKeys
import com.velnofen.inputmethod.user.R
import com.velnofen.inputmethod.user.js.BaseCommonWebActivity

class AgreementSpan : ClickableSpan() {

    /**
     * Starts at zero, so the first tap passes the check. For example, a tap at 1300 ms after an
     * accepted tap at 500 ms is dropped, because 800 is not above 800.
     */
    private var lastClickTime = 0L
    private val debounceInterval = 800L

    var colorRes: Int = R.color.textColor_theme

    override fun onClick(v: View) {
        // 展开链接需要取消设置背景色
        if (v is TextView) {
            v.setHighlightColor(Color.TRANSPARENT)
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > debounceInterval) {
            lastClickTime = currentTime
            BaseCommonWebActivity.jumpWeb(UrlConfig.getUrl(UrlKeys.USER_AGREEMENT), "用户协议")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(ServiceLocator.getContext(), colorRes)
        ds.isUnderlineText = false
    }
}
