package app.log.upload

import com.velnofen.sdk.network.ReCodeUtils
import org.json.JSONObject

/**
 * Sends one typed stat record ({"type": ...}) to the console log service through [LogReporter],
 * encoded as the launch-log batches are.
 */
object LogUploader {
    fun upload(json: String) {
        val body = JSONObject().put("rOSwHu", ReCodeUtils.encode(json, 0)).toString()
        LogReporter.getInstance().sendReport(body, null)
    }
}
