package com.velnofen.ui.widget.shapview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose background is drawn from its [config]. */
open class ShapeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val config = ShapeConfig()

    fun applyConfig(config: ShapeConfig) {
        background = config.toDrawable()
    }
}
