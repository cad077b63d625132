/*
 * Records each app launch as a database row and decides whether to queue an upload. recordLaunch
 * fills a KbLaunchLog on the caller's thread, then posts the insert and the upload check to
 * LogReporter's single background thread. That keeps database work off the caller and runs it in
 * posting order. An upload is queued when the stored last-upload date is not today, or when ten or
 * more unreported rows exist.
 */
package app.log.upload

import android.content.Context
import analytics.kblog.upload.KbLogUploader
import app.log.constants.LogStatus
import app.log.model.KbLaunchLog
import app.util2.MmkvStore
import app.util3.DateUtils2
import com.velnofen.xmlog.api.db.AppLogDatabase
import com.velnofen.xmlog.api.db.KbLaunchEntity
import java.util.Date

/**
 * 启动记录日志逻辑
 */
object KbLaunchLogger {
    const val LAST_UPLOAD_DATE_KEY = "last_upload_kblog_date"

    private fun insertLogEntity(context: Context, log: KbLaunchLog) {
        val logEntity = KbLaunchEntity()
        logEntity.kbatchid = log.kbatchid
        logEntity.status = log.status
        logEntity.app_name = log.appName
        logEntity.counts = log.counts
        logEntity.reportstatus = LogStatus.STATE_INIT

        AppLogDatabase.getInstance(context).kbLaunchLogDao().insertKbLaunchLog(logEntity)
    }

    private fun enqueueUpload(context: Context) {
        val reportLog = KbLogUploader(context)
        LogReporter.getInstance().sendLog(reportLog)
    }

    fun recordLaunch(context: Context, count: Int) {
        val log = KbLaunchLog()
        // The launch time in milliseconds serves as the batch id.
        log.kbatchid = System.currentTimeMillis().toString()
        log.status = "1"
        log.appName = context.packageName
        log.counts = count.toString()

        LogReporter.getInstance().postToHandler(Runnable {
            insertLogEntity(context, log)
            // A missing key reads as 0L, the epoch, so a first run normally takes the not-today
            // branch and uploads.
            val lastDate = MmkvStore.getLong(LAST_UPLOAD_DATE_KEY, 0L)
            val unreportedCount = AppLogDatabase.getInstance(context).kbLaunchLogDao().queryUnreportLogCount()
            // Both branches queue the same uploader, so the count check matters only when the last
            // upload was today.
            if (!DateUtils2.isToday(Date(lastDate))) {
                enqueueUpload(context)
            } else if (unreportedCount >= 10) {
                enqueueUpload(context)
            }
        })
    }
}
