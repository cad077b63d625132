/*
 * One page of case summaries: list holds CaseListDetail entries, and page, the only parameter
 * without a default, must be supplied.
 */
package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CaseListData(
    @SerializedName("pageNumber")
    var pageNumber: Int = 0,
    @SerializedName("code")
    var code: String? = "",
    @SerializedName("list")
    var list: List<CaseListDetail> = ArrayList(),
    @SerializedName("page")
    val page: PageInfo
):Serializable
