package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

// 渐变文字
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, START_COLOR, END_COLOR, Shader.TileMode.CLAMP)
    }

    private companion object {
        const val START_COLOR = 0xFFFFE7B8.toInt()
        const val END_COLOR = 0xFFE8B86B.toInt()
    }
}
