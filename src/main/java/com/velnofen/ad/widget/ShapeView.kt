package com.velnofen.ad.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.velnofen.ui.widget.shapview.ShapeConfig

/** A text view (a small button) whose background is drawn from its [config]. */
open class ShapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val config = ShapeConfig()

    fun applyConfig(config: ShapeConfig) {
        background = config.toDrawable()
    }
}
