/*
 * One category entry, its code and title from JSON, each defaulting to an empty string.
 */
package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CaseCategoryInfo(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("title")
    val title: String = ""
) : Serializable
