package com.velnofen.ui.widget.shapview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** A RelativeLayout whose background is drawn from its [config]. */
open class ShapeRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val config = ShapeConfig()

    fun applyConfig(config: ShapeConfig) {
        background = config.toDrawable()
    }
}
