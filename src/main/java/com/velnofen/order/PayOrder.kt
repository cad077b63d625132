/*
 * Pairs an order id with its payment content; both are nullable and start empty.
 */
package com.velnofen.order

import androidx.annotation.Keep

@Keep
data class PayOrder(
    var orderId: String? = "",//订单id
    var payContent: String? = "",//支付信息
)
