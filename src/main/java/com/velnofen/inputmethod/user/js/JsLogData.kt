/*
 * Gson model of three strings, type, actid and subactid, each empty by default.
 */
package com.velnofen.inputmethod.user.js

import com.google.gson.annotations.SerializedName

class JsLogData {

    @SerializedName("type")
    var type : String = ""

    @SerializedName("actid")
    var actid : String = ""

    @SerializedName("subactid")
    var subactid : String = ""

}
