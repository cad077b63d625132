/*
 * Report-state codes for launch-log rows; new rows start at STATE_INIT.
 */
package app.log.constants

internal object LogStatus {
    const val STATE_INIT: Int = 0
    const val STATE_UPLOADING: Int = 1
    const val STATE_DONE: Int = 2
}
