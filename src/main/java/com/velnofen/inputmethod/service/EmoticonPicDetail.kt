/*
 * Pairs a thumbnail URL with an original URL for one picture in EmojiDetail.emoticons.
 */
package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmoticonPicDetail(
    @SerializedName("thumb_url")
    val thumbUrl: String?,
    @SerializedName("original_url")
    val originalUrl: String?
)
