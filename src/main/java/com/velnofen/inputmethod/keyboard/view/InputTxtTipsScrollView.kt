package com.velnofen.inputmethod.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** Scrolls the composing tips (the typed letters) sideways. */
class InputTxtTipsScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs)
