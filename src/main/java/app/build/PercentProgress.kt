/*
 * Labels progress as a whole percent through formatPercent. The two flags stop values close to
 * zero or close to full from rounding to 0% or 100%.
 */
package app.build

import ui.progress.math.formatPercent

/**
 * 显示0-100%
 */
class PercentProgress(private val onlyShowTrue0: Boolean = false, private val onlyShowTrue100: Boolean = false) : ProgressLabel {
    override fun formatProgress(progressValue: Float): String = formatPercent(progressValue, onlyShowTrue0, onlyShowTrue100)

    companion object Marker {
        const val placeholderText = "10%"
    }

    override fun getPlaceholder(): String {
        return placeholderText
    }
}
