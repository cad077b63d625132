package app.keyboard.stats.component.param

/** An element of an activity's log parameter list (StatisticsReporter.putParamList); no caller reads its members. */
open class ParamItem
