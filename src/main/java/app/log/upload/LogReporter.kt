/*
 * Runs one background HandlerThread that serializes all log work, both posted Runnables and queued
 * ReportLog messages. sendLog wraps a ReportLog in a Message whose what is the log's type, so
 * cancelMessages with that type drops pending reports of that kind. When a message is handled, the
 * log is given the handler and then asked to report, with this object as its ReportSender.
 * sendReport posts the payload gzipped to the voice-open path and moves each callback back onto
 * the same thread. The shared instance is created lazily under a lock, and the thread starts on
 * first use.
 */
package app.log.upload

import analytics.sdk.AnalyticsSdk
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.velnofen.sdk.network.ReCodeUtils
import com.xm.xmcommon.business.http.XMHttpRequestManager
import com.xm.xmcommon.business.http.XMRequestCallback
import org.json.JSONObject
import app.config.UrlConfig
import app.log.callback.ResultCallback

internal class LogReporter private constructor() : ReportSender {
    private var handler: Handler? = null
    private val threadName: String = "logReporter"

    init {
        val h = HandlerThread(threadName)
        h.start()
        // The handler is set once here, so the non-null assertions in the other methods hold after
        // construction.
        handler = object : Handler(h.getLooper()) {
            override fun handleMessage(msg: Message) {
                val report: ReportLog = msg.obj as ReportLog
                report.attachHandler(this)
                report.report(this@LogReporter)
            }
        }
    }

    override fun cancelMessages(what: Int) {
        handler!!.removeMessages(what)
    }

    fun postToHandler(r: Runnable) {
        handler!!.post(r)
    }

    override fun sendReport(params: String?, listener: ResultCallback<String>?) {
        XMHttpRequestManager.postWithGzip(
            UrlConfig.PrivacyUrls.getBaseUrl(
                AnalyticsSdk.debugEnabled
            ) + VOICE_OPEN_PATH, params, object :XMRequestCallback{
        override fun onFailure(msg: String?) {
            // Listeners are re-posted so that they run on the reporter thread, not on the HTTP
            // callback thread.
            postToHandler(Runnable { if (listener != null) listener.onFailed(-1, msg) })
        }

        override fun onSuccess(result: String?) {
            // The reply wraps an encoded payload under the RQXGIr key, which is decoded and read
            // for a status field.
            if (result != null && result.contains("RQXGIr")) {
                val jsonObject: JSONObject = JSONObject(result)
                if (jsonObject.has("RQXGIr")) {
                    val netData = jsonObject.optString("RQXGIr")
                    val decodeData: String = ReCodeUtils.decode(netData)
                    val json: JSONObject = JSONObject(decodeData)
                    val registerStatus = json.optString("status")
                    // Only a status of "0" counts as success, and the return skips the shared
                    // failure post below.
                    if (registerStatus == "0") {
                        postToHandler(Runnable {
                            if (listener != null) {
                                listener.onSuccess(registerStatus)
                            }
                        })
                        Log.d("KbLaunchLog", "上报成功")
                        return
                    } else {
                        Log.d("KbLaunchLog", "上报失败")
                    }
                }
            }
            // This runs for a null reply, a missing key or a non-zero status, and each case
            // reports code -1.
            postToHandler(Runnable {
                if (listener != null) {
                    listener.onFailed(-1, "上报失败")
                }
            })
        }})
    }

    fun sendLog(reportLog: ReportLog?) {
        if (reportLog == null) return

        val message: Message = handler!!.obtainMessage(reportLog.logType)
        message.obj = reportLog
        handler!!.sendMessage(message)
    }

    fun postDelayed(r: Runnable, time: Long) {
        handler!!.postDelayed(r, time)
    }

    companion object {
        const val VOICE_OPEN_PATH = "/gamefunction_logs/voice/open"
        @get:JvmName("lazyInstance") private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){LogReporter()}
        fun getInstance(): LogReporter {
            return instance
        }
    }
}
