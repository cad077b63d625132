package com.velnofen.lovechat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 搜索热讯标签
 * @param title 标签名
 */
@Keep
class SearchHotTag(
    @SerializedName("title")
    var title: String)
