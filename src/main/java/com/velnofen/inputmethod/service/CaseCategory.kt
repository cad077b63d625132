/*
 * Serializable wrapper for a JSON category list; list stays null unless supplied.
 */
package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CaseCategory (
    @SerializedName("list")
    val list: ArrayList<CaseCategoryInfo>? = null
) : Serializable
