package app.onboarding.dialog.report

import app.log.upload.LogUploader
import org.json.JSONObject

/**
 * Records that the central config arrived, for the config dialogs' statistics.
 */
object DialogReport {
    fun reportSuccess() {
        LogUploader.upload(JSONObject().put("type", "polling_success").put("time", System.currentTimeMillis()).toString())
    }
}
