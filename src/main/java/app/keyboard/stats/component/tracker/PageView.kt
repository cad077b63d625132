package app.keyboard.stats.component.tracker

/** An element of a page's view list (StatisticsReporter.putPageViews); no caller reads its members. */
open class PageView
