package ui.progress.tint

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The tint is set on what DrawableCompat.wrap returns, not on the receiver itself.
 */
fun Drawable.setDrawableTint(@ColorInt color: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(this), color)
}
