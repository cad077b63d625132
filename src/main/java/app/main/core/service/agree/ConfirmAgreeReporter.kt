package app.main.core.service.agree

import app.keyboard.stats.StatisticsReporter

/** Reports, at once, that the user confirmed the privacy agreement. */
object ConfirmAgreeReporter {
    fun report() {
        StatisticsReporter.reportActivityLogImmediately2("Pop_Agreement", "Confirm")
    }
}
