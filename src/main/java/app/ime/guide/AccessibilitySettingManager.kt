package app.ime.guide

import app.util2.MmkvStore
import com.velnofen.ime.setting.AccessbilitySettingBean
import com.velnofen.ime.setting.WriteSettingBean

/**
 * The keyboard's settings, loaded once and saved as they change: the five read-aloud switches
 * (抖音, 微信, 头条, 快手, other apps) and the input settings bean.
 */
object AccessibilitySettingManager {
    private const val KEY_SETTINGS = "key_ime_write_settings"
    private val beans = HashMap<String, AccessbilitySettingBean>()
    private var settings: WriteSettingBean? = null

    val douyinBean: AccessbilitySettingBean? get() = bean("key_read_douyin")
    val wechatBean: AccessbilitySettingBean? get() = bean("key_read_wechat")
    val toutiaoBean: AccessbilitySettingBean? get() = bean("key_read_toutiao")
    val kuaishouBean: AccessbilitySettingBean? get() = bean("key_read_kuaishou")
    val appBean: AccessbilitySettingBean? get() = bean("key_read_app")

    // the keyboard's accessibility panel names the same five switches one..five
    fun getSettingOne() = douyinBean
    fun getSettingTwo() = wechatBean
    fun getSettingThree() = toutiaoBean
    fun getSettingFour() = kuaishouBean
    fun getSettingFive() = appBean

    private fun bean(key: String): AccessbilitySettingBean = beans.getOrPut(key) {
        MmkvStore.getObject(key, AccessbilitySettingBean::class.java) ?: AccessbilitySettingBean(key)
    }

    fun saveSetting(bean: AccessbilitySettingBean?) {
        if (bean == null) return
        beans[bean.key] = bean
        MmkvStore.putObject(bean.key, bean)
    }

    @JvmStatic
    fun getSettings(): WriteSettingBean = settings
        ?: (MmkvStore.getObject(KEY_SETTINGS, WriteSettingBean::class.java) ?: WriteSettingBean()).also { settings = it }

    @JvmStatic
    fun saveSettings(bean: WriteSettingBean) {
        settings = bean
        MmkvStore.putObject(KEY_SETTINGS, bean)
    }

    object SettingsRepository {
        @JvmStatic
        fun getSettings(): WriteSettingBean = AccessibilitySettingManager.getSettings()
    }
}
