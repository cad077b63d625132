/*
 * Wraps a server time under the JSON key "servicerTime". The constructor argument always
 * overwrites the -1 default.
 */
package com.velnofen.inputmethod.user.js

import com.google.gson.annotations.SerializedName

class JsH5ServerTimeData(serverTimer: Long) {

    @SerializedName("servicerTime")
    var servicerTime : Long = -1

    init {
        servicerTime = serverTimer
    }
}
