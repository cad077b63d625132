/*
 * Gson model of a TTS token with its app key and expiry.
 */
package app.tts.model

import com.google.gson.annotations.SerializedName

class TtsTokenBean {
    @SerializedName("expire")
    var expire: Long = 0
    @SerializedName("appkey")
    var appkey: String = ""
    @SerializedName("token")
    var token: String = ""
    /**
     * The JSON key vaildtime fills validTime, a String defaulting to "0", while expire is a Long.
     */
    @SerializedName("vaildtime")
    var validTime: String = "0"
    override fun toString(): String {
        return "TtsTokenBean(appkey='$appkey', token='$token', expire=$expire)"
    }
}
