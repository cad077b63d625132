package app.common.ui.mine.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ime.common.util.DensityUtils
import com.velnofen.inputmethod.mine.R

/**
 * Handwriting line width: five strokes of growing thickness, one of them chosen ([lineWidth] 0..4).
 */
open class BaseWriteLineWidthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface LineWidthChangeListener {
        fun onLineWidthChanged(lineWidth: Int)
    }

    private val cells = ArrayList<FrameLayout>()
    private var listener: LineWidthChangeListener? = null

    var lineWidth: Int = 0
        set(v) {
            field = v
            cells.forEachIndexed { i, cell -> cell.isSelected = i == v; cell.background = cellBackground(i == v) }
        }

    init {
        orientation = HORIZONTAL
        for (i in 0 until LEVELS) {
            val cell = FrameLayout(context)
            val stroke = View(context)
            stroke.background = GradientDrawable().apply {
                setColor(resources.getColor(R.color.textColor_1))
                cornerRadius = DensityUtils.dp2px(context, 3f).toFloat()
            }
            cell.addView(stroke, FrameLayout.LayoutParams(DensityUtils.dp2px(context, 28f),
                DensityUtils.dp2px(context, (i + 1) * 1.5f), Gravity.CENTER))
            cell.setOnClickListener {
                lineWidth = i
                listener?.onLineWidthChanged(i)
            }
            addView(cell, LayoutParams(0, DensityUtils.dp2px(context, 44f), 1f).apply {
                val m = DensityUtils.dp2px(context, 4f)
                setMargins(m, m, m, m)
            })
            cells.add(cell)
        }
        lineWidth = 0
    }

    fun setLineWidthChangeListener(listener: LineWidthChangeListener?) {
        this.listener = listener
    }

    private fun cellBackground(selected: Boolean) = resources.getDrawable(
        if (selected) R.drawable.settings_voice_item_select else R.drawable.settings_voice_item_unselect
    )

    companion object {
        const val LEVELS = 5
    }
}
