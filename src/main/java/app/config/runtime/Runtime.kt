package app.config.runtime

import app.config.AppConfig

/** The time this build was made, as a build config field would carry it ("yyyy-MM-dd HH:mm:ss"). */
const val BUILD_TIME = "2025-01-01 00:00:00"

/** True when the app talks to the test servers. */
fun getEnvironment(): Boolean = AppConfig.DEBUG

fun getBuildTime(): String = BUILD_TIME
