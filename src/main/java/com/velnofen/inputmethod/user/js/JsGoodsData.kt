/*
 * Gson model pairing a commodity ID with its name, both empty when missing.
 */
package com.velnofen.inputmethod.user.js

import com.google.gson.annotations.SerializedName

class JsGoodsData {

    @SerializedName("commodityId")
    var commodityId : String = ""

    @SerializedName("commodityName")
    var commodityName : String = ""

}
