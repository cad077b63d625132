package com.velnofen.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/** An input whose end shows a delete mark while it holds text; tapping the mark clears the text. */
class EditTextWithDelete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private val deleteMark = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showDeleteMark(!s.isNullOrEmpty())
        })
        if (!text.isNullOrEmpty()) showDeleteMark(true)
    }

    private fun showDeleteMark(show: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (show) deleteMark else null, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val mark = compoundDrawablesRelative[2]
        if (mark != null && event.action == MotionEvent.ACTION_UP && event.x >= width - paddingEnd - mark.intrinsicWidth) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
