/*
 * Restyles a selectable voice option whenever its selected state changes, swapping its background,
 * title color and check-mark visibility, all using views and drawables supplied by the superclass.
 */
package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.velnofen.inputmethod.mine.R

import app.common.ui.mine.widget.Logger

// 语音选择项
class ImVoiceChooseItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Logger(context, attrs, defStyleAttr) {
    override fun setSelected(selected: Boolean) {
        // Super runs first so the stored selected state is updated before the visuals change.
        super.setSelected(selected)
        if (selected) {
            background = getSelectBgDrawable()
            binding.tvTitle.setTextColor(resources.getColor(R.color.textColor_1))
            binding.ivSelected.visibility = View.VISIBLE
        } else {
            background = getUnSelectBgDrawable()
            binding.tvTitle.setTextColor(resources.getColor(R.color.textColor_3))
            // GONE frees the check mark's layout space when unselected.
            binding.ivSelected.visibility = View.GONE
        }
    }
}
