/*
 * Gson model holding a payment value and a URL, both empty by default.
 */
package com.velnofen.inputmethod.user.js

import com.google.gson.annotations.SerializedName

class JsH5PayData {

    @SerializedName("payment")
    var payment : String = ""

    @SerializedName("url")
    var url : String = ""

}
