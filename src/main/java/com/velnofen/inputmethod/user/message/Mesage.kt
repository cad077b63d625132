/*
 * Immutable message record holding an id, type code, content and two Long times.
 */
package com.velnofen.inputmethod.user.message

import androidx.annotation.Keep

@Keep
data class Mesage (
    val id:String,
    val type:Int,
    val content:String,
    val createTime:Long,
    val showTime:Long
)
