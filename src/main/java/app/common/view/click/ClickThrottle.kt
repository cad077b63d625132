package app.common.view.click

import android.view.View
import app.keyboard.util.ViewClickHelper
import app.router.core.api.launcher.RouteFacade

/**
 * The click throttle: callers let a click through when the time since the view's last accepted
 * click (kept by ViewClickHelper) is over their window, 800 ms in most places.
 */
object ClickThrottle {

    @JvmStatic
    fun elapsedSinceLastClick(view: View, now: Long): Long = now - ViewClickHelper.getLastClickTime(view)

    @JvmStatic fun lastClickTime(view: View, now: Long) = elapsedSinceLastClick(view, now)
    @JvmStatic fun getLastClickTime(view: View, now: Long) = elapsedSinceLastClick(view, now)
    @JvmStatic fun sinceLastClick(view: View, now: Long) = elapsedSinceLastClick(view, now)
    @JvmStatic fun timeSinceLastClick(view: View, now: Long) = elapsedSinceLastClick(view, now)
    @JvmStatic fun elapsedSince(view: View, now: Long) = elapsedSinceLastClick(view, now)
    @JvmStatic fun gapSince(view: View, now: Long) = elapsedSinceLastClick(view, now)

    /** The last index of the list, -1 when it is null or empty. */
    @JvmStatic
    fun lastIndexOf(list: List<*>?): Int = (list?.size ?: 0) - 1

    @JvmStatic
    fun navigate(path: String) {
        RouteFacade.router().build(path).navigation()
    }
}
