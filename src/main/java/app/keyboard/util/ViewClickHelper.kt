package app.keyboard.util

import android.view.View
import android.widget.Checkable
import app.common.view.click.ClickThrottle
import com.syvadex.lovechat.R

/**
 * Keeps the time of a view's last accepted click on the view itself (read back by ClickThrottle),
 * and sets throttled click listeners.
 */
object ViewClickHelper {

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        view.setTag(R.id.common_last_click_time, time)
    }

    @JvmStatic fun recordClick(view: View, time: Long) = setLastClickTime(view, time)
    @JvmStatic fun update(view: View, time: Long) = setLastClickTime(view, time)
    @JvmStatic fun markClicked(view: View, time: Long) = setLastClickTime(view, time)

    @JvmStatic
    fun getLastClickTime(view: View): Long = view.getTag(R.id.common_last_click_time) as? Long ?: 0L

    /** A click passes when more than [interval] ms went by since the last accepted one, or always on a Checkable. */
    @JvmStatic
    fun setThrottledClickListener(view: View, interval: Long, block: (View) -> Unit) {
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(it, now) > interval || it is Checkable) {
                setLastClickTime(it, now)
                block(it)
            }
        }
    }

    @JvmStatic
    fun setClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        setThrottledClickListener(view, interval) { listener.onClick(it) }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
