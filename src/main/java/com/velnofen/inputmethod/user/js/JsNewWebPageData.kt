/*
 * Gson model of a page to open: a URL, a title and three display flags. Keys absent from the JSON
 * leave the flags false and the strings empty.
 */
package com.velnofen.inputmethod.user.js

import com.google.gson.annotations.SerializedName

class JsNewWebPageData {

    @SerializedName("url")
    var url : String = ""

    @SerializedName("title")
    var title : String = ""

    /**
     * 是否隐藏标题
     * 默认不隐藏
     */
    @SerializedName("hideTitle")
    var hideTitle : Boolean = false

    @SerializedName("isFullScreen")
    var isFullScreen : Boolean = false

    @SerializedName("darkStatusBar")
    var darkStatusBar: Boolean = false
}
