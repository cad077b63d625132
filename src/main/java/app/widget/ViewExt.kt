package app.widget

import android.view.View

/** Shows or hides a badge view. */
fun View.dayKey(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
