/*
 * Wraps a mutable list of Mesage records under the data property.
 */
package com.velnofen.inputmethod.user.message

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Mesages(val data: ArrayList<Mesage>)
