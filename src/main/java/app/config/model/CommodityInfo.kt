/*
 * Describes one item as Gson reads it, with prices kept as strings and nested objects for the
 * PayCommodityId, custom and vip keys.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class CommodityInfo {
    /**
     * Unlike the string fields, these nested objects stay null when their key is absent.
     */
    @SerializedName("PayCommodityId")
    var payCommodityId: PayChannels? = null

    @SerializedName("commodityId")
    var commodityId: String = ""

    @SerializedName("commodityName")
    var commodityName: String = ""

//    原价
    @SerializedName("price")
    var price: String = ""

//    现价
    @SerializedName("cPrice")
    var cPrice: String = ""

    @SerializedName("dPrice")
    var dPrice: String = ""

    @SerializedName("firstDiscountPrice")
    var firstDiscountPrice: String = ""

    @SerializedName("custom")
    var custom: SubscribeInfo? = null

    //vip 商品适用该字段
    @SerializedName("vip")
    var vip: CommodityInfo2? = null

}
