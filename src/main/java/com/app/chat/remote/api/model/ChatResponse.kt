/*
 * Gson model for a chat reply; result holds the JSON "result" text and is empty until set.
 */
package com.app.chat.remote.api.model

import com.google.gson.annotations.SerializedName

class ChatResponse {
    @SerializedName("result")
    var result : String = ""
}
