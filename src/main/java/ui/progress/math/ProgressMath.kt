/*
 * Helpers for progress views that build percent text and limit corner radii.
 */
package ui.progress.math

import kotlin.math.roundToInt

fun formatPercent(completionRatio: Float, onlyShowTrue0: Boolean, onlyShowTrue100: Boolean): String {
    val pv = completionRatio * 100
    val showNumber = when {
        // With onlyShowTrue0, 0.004 gives pv 0.4 and shows 1% instead of 0%, so 0% appears only
        // when pv is not above zero.
        pv > 0f && pv < 1f -> if (onlyShowTrue0) {
            1
        } else {
            pv.roundToInt()
        }

        // In the same way, 0.996 gives 99.6, which is shown as 99% rather than 100%.
        pv > 99f && pv < 100f -> if (onlyShowTrue100) {
            99
        } else {
            pv.roundToInt()
        }

        else -> pv.roundToInt()
    }
    return "$showNumber%"
}

/**
 * Negative radii become 0. When restricted, the radius is capped at half the height, e.g. 30 with
 * a height of 40 becomes 20.
 */
fun clampRadius(requestedRadius: Float, viewHeight: Int, isRadiusRestricted: Boolean): Float {
    var radius = requestedRadius
    val halfHeight = viewHeight / 2f
    if (radius < 0) {
        radius = 0f
    } else if (isRadiusRestricted && radius > halfHeight) {
        radius = halfHeight
    }
    return radius
}
