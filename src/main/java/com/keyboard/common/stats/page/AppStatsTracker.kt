package com.keyboard.common.stats.page

import app.keyboard.stats.StatisticsReporter
import app.util2.ActivityRouter

/**
 * Page analytics: a page coming to the front is reported as the resume of the page currently named
 * in ActivityRouter.pageName (nothing is reported while no page is named).
 */
object AppStatsTracker {
    @JvmStatic
    fun onPageResume() {
        StatisticsReporter.startPage(ActivityRouter.pageName, true)
    }
}
