package unnamed

import android.graphics.Color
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
 * Link span that opens the children's privacy page.
 */
class ChildPrivacySpan : ClickableSpan() {

    private var lastClickTime = 0L

    var colorRes: Int = R.color.textColor_theme

    override fun onClick(v: View) {
        if (v is TextView) {
            v.setHighlightColor(Color.TRANSPARENT)
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 800L) {
            lastClickTime = currentTime
            BaseCommonWebActivity.jumpWeb(UrlConfig.getUrl(ActivityRouter.CHILD_PRIVACY), "儿童个人信息保护协议")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(ServiceLocator.getContext(), colorRes)
        ds.isUnderlineText = false
    }
}
