/*
 * Gson model of subscription details; sub_type, pay_type and the execute period are raw strings,
 * empty when absent.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

class SubscribeInfo {

    //  子套餐类型
    @SerializedName("sub_type")
    var subType: String = ""

    //支付类型
    @SerializedName("pay_type")
    var payType: String = ""

    //  连续包执行周期
    @SerializedName("sub_execute_time")
    var subExecuteTime: String = ""

}
