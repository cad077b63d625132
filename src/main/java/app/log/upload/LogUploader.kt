package app.log.upload

import app.config.UrlConfig
import app.config.runtime.getEnvironment
import app.net.http.HttpRequest

/**
 * Sends one JSON log record (its "type" says what it records) to the console log service.
 */
object LogUploader {
    const val RECORD_PATH = "/gamefunction_logs/app/record"

    fun upload(json: String) {
        HttpRequest(
            UrlConfig.PrivacyUrls.getBaseUrl(getEnvironment()) + RECORD_PATH, "POST", null, null, null, json,
            String::class.java, false, 0L, 0L, null, null, null
        ).execute()
    }
}
