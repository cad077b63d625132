package com.syvadex.lovechat.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A step button of the keyboard set-up wizard: shown, hidden once its step is done, or dimmed while an earlier
 * step is still open.
 */
open class ImImeChooseBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun show() {
        visibility = VISIBLE
        alpha = 1f
    }

    fun hide() {
        visibility = GONE
    }

    fun dim() {
        visibility = VISIBLE
        alpha = 0.4f
    }
}
