/*
 * Paging counters read from JSON.
 */
package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson leaves absent keys
 * at 1.
 */
@Keep
data class PageInfo(
    @SerializedName("total")
    val total: Int = 1,
    @SerializedName("curPage")
    val curPage: Int = 1,
    @SerializedName("nextPage")
    val nextPage: Int = 1
) : Serializable
