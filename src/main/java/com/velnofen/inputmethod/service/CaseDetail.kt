/*
 * Full case record mapped from JSON, with the key cover_url filling coverUrl; every field is a
 * string defaulting to empty, gender and nextId included.
 */
package com.velnofen.inputmethod.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CaseDetail(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("nextId")
    val nextId: String = ""
) : Serializable
