package com.velnofen.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.velnofen.common.util.StatusBarUtil

/**
 * A blank view as tall as the status bar, keeping a full-screen page's content below it.
 */
class StatusBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(StatusBarUtil.getStatusBarHeight(context), MeasureSpec.EXACTLY))
    }
}
