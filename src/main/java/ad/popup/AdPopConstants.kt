/*
 * Holds the SharedPreferences file name and the key for the last ad pop-up show time, readable
 * only through the two getters.
 */
package ad.popup

/**
 * 广告弹窗相关常量
 */
object AdPopConstants {
    /**
     * SharedPreferences 文件名
     */
    private val SP_NAME: String

    /**
     * 上次展示广告弹窗的时间 Key
     */
    private val POP_TIME_KEY: String

    init {
        SP_NAME = "sp_ad_pop"
        POP_TIME_KEY = "last_show_ad_window_pop_time"
    }

    fun getSpName(): String {
        return SP_NAME
    }

    fun getPopTimeKey(): String {
        return POP_TIME_KEY
    }
}
