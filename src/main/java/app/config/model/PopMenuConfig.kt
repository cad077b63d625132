/*
 * Gson model grouping eight CommodityInfo entries, each mapped from its own JSON key such as
 * one_menu or top_pop. Any key absent from the reply leaves that property null, so readers must
 * check for null.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class PopMenuConfig {
    @SerializedName("one_menu")
    var oneMenu: CommodityInfo? = null

    @SerializedName("two_menu")
    var twoMenu: CommodityInfo? = null

    @SerializedName("three_menu")
    var threeMenu: CommodityInfo? = null

    @SerializedName("membership_up")
    var membershipUp: CommodityInfo? = null

    @SerializedName("active_pop")
    var activePop: CommodityInfo? = null

    @SerializedName("low_price_membership")
    var lowPriceMembership: CommodityInfo? = null

    @SerializedName("top_pop")
    var topPop: CommodityInfo? = null

    @SerializedName("wx_top_pop")
    var wxTopPop: CommodityInfo? = null

}
