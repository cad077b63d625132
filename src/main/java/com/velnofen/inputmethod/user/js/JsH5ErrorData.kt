/*
 * Gson model carrying a single msg string, empty when the key is absent.
 */
package com.velnofen.inputmethod.user.js

import com.google.gson.annotations.SerializedName

class JsH5ErrorData {

    @SerializedName("msg")
    var msg : String = ""

}
