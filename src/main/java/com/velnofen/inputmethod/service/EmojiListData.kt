package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 表情包分页数据模型
@Keep
data class EmojiListData(
    @SerializedName("list")
    val list: List<EmojiItemDetail> = ArrayList(),
    @SerializedName("page")
    val page: PageInfo
) : Serializable
