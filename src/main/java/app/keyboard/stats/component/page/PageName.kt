package app.keyboard.stats.component.page

/** A page's log id and its name (StatisticsReporter.addPageName). */
open class PageName(private val pageId: String, private val pageName: String) {
    fun pageId(): String = pageId
    fun pageName(): String = pageName
}
