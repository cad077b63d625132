/*
 * Gson model of a request: url, hurl, an optional parameter map, and an HTTP method that stays
 * "POST" unless the JSON names another.
 */
package com.velnofen.inputmethod.user.js

import androidx.collection.ArrayMap
import com.google.gson.annotations.SerializedName

class JsServiceData {

    @SerializedName("httpMethod")
    var httpMethod : String = "POST"

    @SerializedName("url")
    var url : String = ""

    @SerializedName("hurl")
    var hurl : String = ""

    @SerializedName("param")
    var param : ArrayMap<String, Any>? = null
}
