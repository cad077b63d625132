/*
 * Reports the course tab's navigation click by adding one fixed PageParam to StatisticsReporter.
 * The param's first field is the tab's resource id as a string.
 */
package qewE.eQqwqww.qWEQEeQW.course.stats

import app.keyboard.stats.StatisticsReporter
import com.velnofen.inputmethod.course.R
import app.keyboard.stats.component.model.PageParam

object CourseStats {
    private val TAB_CLICK_EVENT = PageParam(
        R.id.main_bottom_bar_item_course.toString(),
        "Navigation_Click",
        "Course"
    )

    fun trackClick() {
        StatisticsReporter.addPageParam(TAB_CLICK_EVENT)
    }

}
