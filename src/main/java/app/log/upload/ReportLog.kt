package app.log.upload

import android.os.Handler

/**
 * 上报日志抽象类
 */
abstract class ReportLog {
    /**
     * 返回当前日志类型，用来判别日志类别
     */
    abstract val logType: Int

    /**
     * 执行上报日志动作
     */
    abstract fun report(reportSender: ReportSender?)

    /**
     * 绑定处理该日志的Handler
     */
    abstract fun attachHandler(handler: Handler?)
}
