/*
 * Pairs an unchangeable validity time with three changeable flags: open, nearExpire and expired.
 */
package com.velnofen.order

import androidx.annotation.Keep

@Keep
data class LastNoticeInfo(
    val valideTime: Long,
    var open: Boolean,
    var nearExpire: Boolean,
    var expired: Boolean,
)
