/*
 * Builds one JSON log of VIP popup timing, kept in MmkvStore under CACHE_LOG_KEY, and uploads it
 * when the popup shows. The two record methods each reload the cached JSON, add their own keys and
 * save it back. As a result, separate calls merge into one object instead of replacing it.
 * recordVipPopShow adds popup fields to that object and uploads it. It then sets SHOW_LOG_KEY, so
 * later calls send nothing.
 */
package app.config.model

import android.text.TextUtils
import app.log.upload.LogUploader
import app.util2.MmkvStore
import org.json.JSONException
import org.json.JSONObject

object VipPopLogger {
    const val CACHE_LOG_KEY = "key_vip_pop_cache_log"
    const val SHOW_LOG_KEY = "key_vip_pop_show_log"

    @Throws(JSONException::class)
    fun recordSrcqidTime(starttime: Long, endTime: Long) {
        val log = cacheLog
        // An empty or unparsable cache yields a fresh object, so a corrupt entry is dropped
        // instead of thrown.
        val json = if (TextUtils.isEmpty(log)) {
            JSONObject()
        } else {
            try {
                JSONObject(log)
            } catch (exception: Exception) {
                exception.printStackTrace()
                JSONObject()
            }
        }
        json.put("srcqid_starttime", starttime)
        json.put("srcqid_endtime", endTime)
        MmkvStore.put(CACHE_LOG_KEY, json.toString())
    }

    fun recordPollingInfo(starttime: Long, endTime: Long, qid: String?, srcqid: String?) {
        val log = cacheLog
        val json = if (TextUtils.isEmpty(log)) {
            JSONObject()
        } else {
            try {
                JSONObject(log)
            } catch (exception: Exception) {
                exception.printStackTrace()
                JSONObject()
            }
        }
        json.put("polling_starttime", starttime)
        json.put("polling_endtime", endTime)
        // Null ids are stored as empty strings.
        json.put("polling_qid", qid ?: "")
        json.put("polling_srcqid", srcqid ?: "")
        MmkvStore.put(CACHE_LOG_KEY, json.toString())
    }

    val cacheLog: String
        get() {
            return MmkvStore.getString(CACHE_LOG_KEY, "")
        }

    /**
     * 记录vip弹窗信息
     */
    @Throws(JSONException::class)
    fun recordVipPopShow(commodityId: String, price: String, showtime: Long) {
        // Once an upload has set this flag, the method returns at once.
        if (MmkvStore.getBoolean(SHOW_LOG_KEY, false)) {
            return
        }
        val log = cacheLog
        val json = if (TextUtils.isEmpty(log)) {
            JSONObject()
        } else {
            try {
                JSONObject(log)
            } catch (exception: Exception) {
                exception.printStackTrace()
                JSONObject()
            }
        }
        json.put("vippop_commodityId", commodityId)
        json.put("vippop_price", price)
        json.put("vippop_showtime", showtime)
        json.put("type", "vippop_show")

        LogUploader.upload(json.toString())
        // The flag is set only after upload returns, so a throwing upload leaves it unset.
        MmkvStore.put(SHOW_LOG_KEY, true)
    }
}
