package app.ad.callback

import app.keyboard.stats.StatisticsReporter

/** Reports what happened to the home screen's popup ad. */
object AdEventReporter {
    fun reportShow(callback: AdShowCallback) = StatisticsReporter.reportShow("Home_PopAd", "Show")

    fun reportClose(callback: AdShowCallback) = StatisticsReporter.reportClick("Home_PopAd", "Close")

    fun reportError(callback: AdShowCallback) = StatisticsReporter.reportShow("Home_PopAd", "Error")
}
