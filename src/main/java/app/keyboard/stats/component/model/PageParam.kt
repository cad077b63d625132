package app.keyboard.stats.component.model

/**
 * Ties a view id (as a string) to the log ids a click on it reports: [pageName] is the actid,
 * [elementName] the subactid.
 */
open class PageParam(val viewId: String, val pageName: String, val elementName: String) {
    fun pageId(): String = viewId
}
