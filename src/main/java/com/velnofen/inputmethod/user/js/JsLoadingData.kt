/*
 * Gson model with one msg string that defaults to empty.
 */
package com.velnofen.inputmethod.user.js

import com.google.gson.annotations.SerializedName

class JsLoadingData {

    @SerializedName("msg")
    var msg : String = ""

}
