/*
 * Summary of one case, its id, title and cover URL, used as an element of CaseListData.list.
 */
package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CaseListDetail(
    @SerializedName("id")
    val id:String="",
    @SerializedName("title")
    val title:String="",
    @SerializedName("cover_url")
    val coverUrl:String=""
):Serializable
