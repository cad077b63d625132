package com.valsanor.bbb.e.display

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The container an ad's material is drawn into. */
open class MediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
