package app.keyboard.stats.report.event.click

import android.view.View
import app.keyboard.stats.StatisticsReporter

/**
 * Click analytics: a click on a view whose id was registered with StatisticsReporter.addPageParam
 * reports that param's ids as a click log.
 */
object AnalyticsRegistry {

    @JvmStatic
    fun trackClick(view: View) {
        val param = StatisticsReporter.pageParams[view.id.toString()] ?: return
        StatisticsReporter.reportClick(param.pageName, param.elementName)
    }

    @JvmStatic fun trackViewClick(view: View) = trackClick(view)
    @JvmStatic fun reportClick(view: View) = trackClick(view)
    @JvmStatic fun report(view: View) = trackClick(view)

    @JvmStatic val instance: AnalyticsRegistry get() = this
    @JvmStatic val YOUTH_MODE_CLICK: AnalyticsRegistry get() = this
}
