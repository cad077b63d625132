/*
 * Gson model holding one string per payment channel, each empty by default.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * 支付渠道配置
 */
class PayChannels {
    @SerializedName("alipay")
    var alipay = ""

    @SerializedName("wechat")
    var wechat = ""
}
