package com.velnofen.ui.widget.shapview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** Corner radius, stroke and fill of a shape view's background, in pixels and colour ints. */
class ShapeConfig {
    private var cornerRadius = 0
    private var strokeWidth = 0
    private var solidColor = Color.TRANSPARENT
    private var strokeColor = Color.TRANSPARENT

    fun setCornerRadius(radius: Int) { cornerRadius = radius }
    fun setStrokeWidth(width: Int) { strokeWidth = width }
    fun setSolidColor(color: Int) { solidColor = color }
    fun setStrokeColor(color: Int) { strokeColor = color }

    fun toDrawable(): GradientDrawable = GradientDrawable().apply {
        cornerRadius = this@ShapeConfig.cornerRadius.toFloat()
        setColor(solidColor)
        setStroke(strokeWidth, strokeColor)
    }
}
