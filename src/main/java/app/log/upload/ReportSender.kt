/*
 * The contract a ReportLog uses to send its payload and cancel queued messages.
 */
package app.log.upload

import app.log.callback.ResultCallback

/**
 * 上报log发送器
 */
interface ReportSender {
    fun sendReport(report: String?, listener: ResultCallback<String>?)

    fun cancelMessages(what: Int)
}
