/*
 * Stores the user's personalised-ad switch in MmkvStore and pushes the same choice to three ad
 * SDKs. isAdSettingOpen reads only the stored flag and treats a key that was never set as on.
 * setAdSettingOpen writes the flag first and then updates each SDK in turn.
 */
package ad.popup

import app.util2.MmkvStore
import com.bykv.vk.openvk.TTVfConfig
import com.bykv.vk.openvk.TTVfSdk
import com.kwad.sdk.api.KsAdSDK
import com.qq.e.comm.managers.setting.GlobalSetting
import org.json.JSONArray
import org.json.JSONObject

/**
 * 设置个性化推荐开关
 */
internal object AdSettingManager {
    val settingKey = "AD_SETTING"
    fun setAdSettingOpen(adSettingOpen: Boolean) {
        MmkvStore.instance.put(settingKey, adSettingOpen)
        setPersonalRecommend(adSettingOpen)
    }

    fun isAdSettingOpen(): Boolean {
        return MmkvStore.instance.getBoolean(settingKey, true)
    }

    private fun setPersonalRecommend(isChecked: Boolean) {
        if (!isChecked) {
            GlobalSetting.setAgreePrivacyStrategy(false)
            KsAdSDK.setPersonalRecommend(false)
            setPersonalRecommendToCsj("0")
        } else {
            GlobalSetting.setAgreePrivacyStrategy(true)
            KsAdSDK.setPersonalRecommend(true)
            setPersonalRecommendToCsj("1")
        }
    }

    /**
     * Failures from updateAdConfig are caught, so the two SDKs already updated keep the new
     * setting.
     */
    private fun setPersonalRecommendToCsj(data: String) {
        try {
            TTVfSdk.updateAdConfig(
                TTVfConfig.Builder()
                    .data(
                        getPersonalAdsJSON(data)
                    )
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a one-element array such as [{"name":"personal_ads_type","value":"1"}], or returns an
     * empty string if building fails.
     */
    private fun getPersonalAdsJSON(data: String): String {
        return try {
            val jsonObject = JSONObject()
            jsonObject.put("name", "personal_ads_type")
            jsonObject.put("value", data)
            val arr = JSONArray()
            arr.put(jsonObject)
            arr.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
