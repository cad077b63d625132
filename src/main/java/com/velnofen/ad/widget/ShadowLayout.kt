/*
 * Draws a white rounded card with a drop shadow behind a FrameLayout's children, taking the
 * shadow's blur radius, offset and colour from XML. The constructor pads the layout by blur radius
 * plus offset on each axis so children sit inside the card. On each draw, onDraw fills the padded
 * area with a round rect carrying the shadow layer, then draws the children.
 */
package com.velnofen.ad.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velnofen.ad.R
import kotlin.math.roundToInt

class ShadowLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    private val attributes: AttributeSet? = attrs
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var shadowRadius: Float
    private var shadowDx: Float
    private var shadowDy: Float
    private var shadowColor: Int

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        // getDimension returns pixels, so the 15 and 5 defaults are pixels, not dp.
        shadowRadius = typeArray.getDimension(R.styleable.ShadowLayout_sl_shadow_radius, 15F)
        shadowDx = typeArray.getDimension(R.styleable.ShadowLayout_sl_shadow_dx, 5F)
        shadowDy = typeArray.getDimension(R.styleable.ShadowLayout_sl_shadow_dy, 5F)
        shadowColor = typeArray.getColor(R.styleable.ShadowLayout_sl_shadow_color, Color.parseColor("#444444"))
        typeArray.recycle()

        // Before API 28 a hardware layer draws no paint shadow for shapes.
        setLayerType(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_HARDWARE, shadowPaint)
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        updatePadding()
    }

    private fun updatePadding() {
        // Padding is the same on both sides: radius 15 and dx 5 give 20 left and right, though a
        // positive dx moves the shadow only to the right.
        val paddingX: Int = (shadowRadius + shadowDx).roundToInt()
        val paddingY: Int = (shadowRadius + shadowDy).roundToInt()
        setPadding(paddingX, paddingY, paddingX, paddingY)
    }

    override fun onDraw(canvas: Canvas) {
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        // The card's corner radius reuses shadowRadius, and drawing before super keeps the
        // children above the card.
        canvas.drawRoundRect(paddingLeft.toFloat(), paddingTop.toFloat(), width.toFloat() - paddingRight, height.toFloat() - paddingBottom, shadowRadius, shadowRadius, shadowPaint)
        super.onDraw(canvas)
    }
}
