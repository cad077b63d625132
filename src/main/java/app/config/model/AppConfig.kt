/*
 * Top-level remote configuration parsed by Gson. Each JSON key maps to a nullable list of a small
 * model class. A missing key leaves its field null rather than an empty list, so callers must
 * null-check a section before reading it and then pick an entry from the list themselves. Values
 * inside the entries stay strings, so any numeric or flag meaning is worked out where they are
 * used.
 */
package app.config.model

import com.google.gson.annotations.SerializedName
import com.velnofen.inputmethod.user.polling.update.UpdateData

/**
 * AdConfig backs both screen_ad and double_adv_boot, and UpdateData comes from another package.
 * Changing either class therefore changes how every section that uses it parses, and renaming a
 * SerializedName key silently leaves its section null.
 */
class AppConfig {

    //安卓更新弹窗设置
    @SerializedName("android_software_update")
    var androidSoftwareUpdate: ArrayList<UpdateData>? = null

    //首次启动广告配置
    @SerializedName("first_adv_boot")
    var firstAdvBoot: ArrayList<PopShowConfig>? = null

    //免费弹窗次数限制
    @SerializedName("new_free_pop")
    var newFreePop: ArrayList<PopLimit>? = null

    //键盘展示设置
    @SerializedName("keyboard_ad")
    var keyboardAd: ArrayList<KeyboardAdConfig>? = null

    //入口排序和控制
    @SerializedName("menu_manage")
    var menuManage: ArrayList<PopMenuConfig>? = null

    //预逻辑检查
    @SerializedName("pre_process_config")
    var preProcessConfig: ArrayList<SplashConfig>? = null

    //审核入口
    @SerializedName("app_audit")
    var appAudit: ArrayList<AppAuditConfig>? = null

    //开屏逻辑
    @SerializedName("new_adv_boot")
    var newAdvBoot: ArrayList<PopLimitConfig>? = null

    //支付后文案内容
    @SerializedName("zfb_main_content")
    var zfbMainContent: ArrayList<VipContentConfig>? = null

    //    试用商品规则
    @SerializedName("trial_product_rule")
    var trialProductRule: ArrayList<ShowConfig>? = null

    //    用户设置
    @SerializedName("user_set")
    var userSet: ArrayList<AdBootConfig>? = null

    //    试用时长
    @SerializedName("new_try_time")
    var newTryTime: ArrayList<TryTimeConfig>? = null

    //    停留页文案
    @SerializedName("stay_pop_content")
    var stayPopContent: ArrayList<StayPopContent>? = null

    //    协议默认选择栏目
    @SerializedName("protocol_default_state")
    var protocolDefaultState: ArrayList<ProtocolDefaultState>? = null

    //   弹窗间隔时间
    @SerializedName("inter_pop_time")
    var interPopTime: ArrayList<PopTimeConfig>? = null

    //    限时减活动
    @SerializedName("limit_discount")
    var limitDiscount: ArrayList<UserPopConfig>? = null

    //   首页中部按钮
    @SerializedName("home_page")
    var homePage: ArrayList<PopConfig>? = null

    //   锁屏入口控制
    @SerializedName("lock_pop")
    var lockPop: ArrayList<LockPopConfig>? = null

    //  开屏广告配置
    @SerializedName("screen_ad")
    var screenAd: ArrayList<AdConfig>? = null

    //    抽奖活动按钮
    @SerializedName("welfare_config")
    var welfareConfig: ArrayList<LotteryConfig>? = null

    //    第二次广告展示入口控制
    @SerializedName("double_adv_boot")
    var doubleAdvBoot: ArrayList<AdConfig>? = null

    //     停留页入口控制
    @SerializedName("stay_pop")
    var stayPop: ArrayList<StayPopConfig>? = null

}
