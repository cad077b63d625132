package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// 表情包列表项数据模型
@Keep
data class EmojiItemDetail(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("cover_url")
    val coverUrl: List<String> = ArrayList()
)
