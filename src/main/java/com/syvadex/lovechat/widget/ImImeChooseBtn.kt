package com.syvadex.lovechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.chat.ui.binding.ImeChooseButtonBinding

/**
 * A step button of the keyboard set-up wizard (view_ime_choose_btn): shown, hidden once its step is done, or
 * dimmed while an earlier step is still open.
 */
open class ImImeChooseBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ImeChooseButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run {
            binding.text.text = getText(0)
            recycle()
        }
    }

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
