package com.ogaclejapan.smarttablayout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The app's own tab strip over SmartTabLayout (the library has no class of this name). */
open class ClientSmartTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SmartTabLayout(context, attrs, defStyleAttr) {

    private var bitmapIndicator: Bitmap? = null
    private var pager: ViewPager? = null

    /** Draws [bitmap] centred under the selected tab in place of the coloured indicator. */
    fun setBitmapIndicator(bitmap: Bitmap?) {
        bitmapIndicator = bitmap
        setSelectedIndicatorColors(Color.TRANSPARENT)
        invalidate()
    }

    override fun setViewPager(viewPager: ViewPager?) {
        super.setViewPager(viewPager)
        pager = viewPager
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val bitmap = bitmapIndicator ?: return
        val tab = getTabAt(pager?.currentItem ?: return) ?: return
        canvas.drawBitmap(bitmap, tab.left + (tab.width - bitmap.width) / 2f, (height - bitmap.height).toFloat(), null)
    }
}
