/*
 * Unchangeable value that holds a goods id and a goods name, retained by @Keep.
 */
package com.velnofen.order

import androidx.annotation.Keep

@Keep
data class LastOrderInfo(
    val goodsId: String,
    val goodsName: String,
)
