package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import app.common.view.click.ClickThrottle
import app.ime.guide.AccessibilitySettingManager
import app.keyboard.util.ViewClickHelper

/**
 * The voice-input language row: shows the language in the settings; a tap opens the language chooser.
 */
open class MembershipChecker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSettingItem(context, attrs, defStyleAttr) {

    init {
        ViewClickHelper.setThrottledClickListener(this, 800) { ClickThrottle.navigate("/imesetting/LanguageChooseActivity") }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    fun refresh() = setDes(AccessibilitySettingManager.getSettings().language.name)
}
