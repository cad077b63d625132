package com.velnofen.ui.widget.shapview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view drawn on a rounded, stroked shape; change [config] and call [applyConfig]. */
open class ShapeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    class Config {
        internal var solid = 0
        internal var radius = 0f
        internal var stroke = 0
        internal var strokeTint = 0
        fun setSolidColor(color: Int) { solid = color }
        fun setCornerRadius(radius: Number) { this.radius = radius.toFloat() }
        fun setStrokeWidth(width: Number) { stroke = width.toInt() }
        fun setStrokeColor(color: Int) { strokeTint = color }
    }

    val config = Config()

    fun applyConfig(config: Config) {
        background = GradientDrawable().apply {
            setColor(config.solid)
            cornerRadius = config.radius
            setStroke(config.stroke, config.strokeTint)
        }
    }
}
