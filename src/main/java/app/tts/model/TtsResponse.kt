/*
 * Gson model of a TTS reply: a header with status fields and a payload holding a result string.
 */
package app.tts.model

import com.google.gson.annotations.SerializedName

class TtsResponse {
    public class TtsHeader() {
        @SerializedName("namespace") var namespace = ""
        @SerializedName("name") var name = ""
        /**
         * Stays -1 if the JSON lacks status, since the no-arg constructor sets defaults that Gson
         * only overwrites.
         */
        @SerializedName("status") var status = -1
        @SerializedName("message_id") var messageId = ""
        @SerializedName("task_id") var taskId = ""
        @SerializedName("status_text") var statusText = ""
    }

    public class TtsPayload() {
        @SerializedName("result") public var result = ""
    }

    @SerializedName("header") public var header: TtsHeader? = null
    @SerializedName("payload") public var payload: TtsPayload? = null
}
