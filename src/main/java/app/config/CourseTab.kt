/*
 * Supplies the course tab of the main bottom bar, with its title, icon, text colour, id, tag and
 * index, and builds a CourseView as its content. Resume styles the status bar, selection reports a
 * click, and back and destroy go to the view.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.view.View
import com.velnofen.common.util.StatusBarUtil
import com.velnofen.inputmethod.course.R
import app.ime.base.BaseTab
import qewE.eQqwqww.qWEQEeQW.course.stats.CourseStats

class CourseTab : BaseTab() {
    override fun getTitle(): String = "教程"
    override fun getTextColorRes() = R.color.selector_course_textcolor

    override fun createContentView(context: Context): View = CourseView(context)

    override fun getIconRes() = R.drawable.selector_course_icon
    override fun getTabId(): Int = R.id.main_bottom_bar_item_course
    override fun getTabTag(): String = "tab_course"
    override fun getTabIndex(): Int = 1

    override fun onTabResume() {
        super.onTabResume()
        if (getModuleView() != null) {
            // The module view's context is cast to Activity, so the view must have been inflated
            // with an activity context.
            StatusBarUtil.setStatusBarStyle(getModuleView().context as Activity, 3, false)
        }
    }

    override fun onTabSelected() {
        super.onTabSelected()
        CourseStats.trackClick()
    }

    override fun handleBack(): Boolean {
        // The cast assumes the content built by createContentView; returns true only when the web
        // view stepped back a page.
        return (getModuleView() as CourseView).handleBack()
    }

    override fun onTabDestroy() {
        super.onTabDestroy()
        getModuleView().let {
            if(it is CourseView) {
                it.destroy()
            }
        }
    }
}
