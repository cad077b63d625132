/*
 * Order record with a changeable id, commodity name and price, each a nullable string that starts
 * empty.
 */
package com.velnofen.order

import androidx.annotation.Keep

@Keep
data class Order(
    var orderId: String? = "",//id
    var commodityName: String? = "",//商品名
    var price: String? = "",//价格
)
