package app.util3

import android.view.View

/** Sizes of views that are not laid out yet, and typed child lookup. */
object ViewUtils {

    @JvmStatic
    fun measureWidth(view: View): Int {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    @JvmStatic
    fun measureHeight(view: View): Int {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    @JvmStatic
    fun <T : View> findChildById(view: View, id: Int): T = view.findViewById(id)
}
