package app.keyboard.stats.component.event

/** A click event registered for a page (StatisticsReporter.addClickEvent). */
open class ClickEvent(private val pageId: String) {
    fun pageId(): String = pageId
}
