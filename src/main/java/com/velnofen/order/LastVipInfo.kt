/*
 * Unchangeable value that pairs a goods id with a Long validity time.
 */
package com.velnofen.order

import androidx.annotation.Keep

@Keep
data class LastVipInfo(
    val goodsId: String,
    val valideTime: Long,
)
