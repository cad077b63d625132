/*
 * Gson model naming a payment value and a commodity ID, both empty by default.
 */
package com.velnofen.inputmethod.user.js

import com.google.gson.annotations.SerializedName

class JsNativePayData {

    @SerializedName("payment")
    var payment: String = ""

    @SerializedName("commodityId")
    var commodityId: String = ""

}
