package ui.progress.tint

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The tint is set on the receiver itself.
 */
fun Drawable.setDrawableTint(@ColorInt color: Int) {
    DrawableCompat.setTint(this, color)
}
