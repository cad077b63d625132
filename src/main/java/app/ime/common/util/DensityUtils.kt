package app.ime.common.util

import android.content.Context
import android.util.TypedValue

/**
 * dp/sp to px conversion and screen size in px.
 */
object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)
    @JvmStatic fun dp(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()

    @JvmStatic fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
    @JvmStatic fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    @JvmStatic fun screenHeight(context: Context): Int = getScreenHeight(context)
    @JvmStatic fun screenHeightPx(context: Context): Int = getScreenHeight(context)
}
