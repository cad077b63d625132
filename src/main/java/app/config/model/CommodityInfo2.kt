/*
 * Holds one product entry read by Gson, mapping snake_case JSON keys to properties. Every value,
 * prices included, is a String that starts empty, so a missing key leaves empty text.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class CommodityInfo2 {
    @SerializedName("check_type")
    var checkType = ""

    @SerializedName("content") var content = ""
    @SerializedName("name") var name = ""
    @SerializedName("label") var label = ""
    @SerializedName("original_price") var originalPrice = ""
    @SerializedName("product_id") var productId = ""
    @SerializedName("top_discount_label") var topDiscountLabel = ""
    @SerializedName("top_discount_content") var topDiscountContent = ""
    @SerializedName("top_discount_title") var topDiscountTitle = ""

    //普通购买价格文案
    @SerializedName("normal_price_content") var normalPriceContent = ""
}
