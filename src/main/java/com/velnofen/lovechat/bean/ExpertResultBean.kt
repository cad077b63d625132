/*
 * Gson fills result from the JSON key "result"; it stays empty when absent.
 */
package com.velnofen.lovechat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ExpertResultBean {
    @SerializedName("result")
    var result: String = ""
}
