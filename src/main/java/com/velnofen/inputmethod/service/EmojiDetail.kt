/*
 * Holds one JSON record that Gson fills using the keys in @SerializedName. Every field is
 * nullable, so readers must handle any missing key.
 */
package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmojiDetail(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("cover_url")
    val coverUrl: String?,
    @SerializedName("practical_url")
    val practicalUrl: String?,
    @SerializedName("descriptionDetail")
    val descriptionDetail: String?,
    @SerializedName("nominateIdentify")
    val nominateIdentify: String?,
    @SerializedName("emoticons")
    val emoticons: List<EmoticonPicDetail>? = null
)
