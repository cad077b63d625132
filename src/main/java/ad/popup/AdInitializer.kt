/*
 * Builds the ad SDK configuration from the caller's slot list, device info source and debug flag,
 * then passes it with the Application to AdLogger.init. One isDebug value drives DebugSdkConfig,
 * debug mode and test mode together.
 */
package ad.popup

import app.ads.union.sdk.KeyboardView2 as AdConfig
import ad.sdk.core.api.AdLogger
import ad.sdk.core.api.DeviceInfoSource
import android.app.Application
import com.velnofen.ad.AdDefaultConfigBean

/**
 * 广告SDK初始化入口。
 */
object AdInitializer {

    /**
     * 初始化广告SDK。
     *
     * @param app Application实例
     * @param customParams 设备信息源
     * @param config 广告配置列表
     * @param isDebug 是否调试模式
     */
    fun initialize(
        app: Application?,
        customParams: DeviceInfoSource,
        config: List<AdDefaultConfigBean.NewConfig>?,
        isDebug: Boolean
    ) {
        // Reads the parameter list; the local named config declared below shadows that parameter
        // from then on.
        val slotConfigProvider = AdSlotConfigProvider(config)
        val debugConfig = DebugSdkConfig(isDebug)
        // 初始化SDK
        val config = AdConfig.Builder()
            .setImageLoader(AdImageLoader())
            .setSlotConfigProvider(slotConfigProvider)
            .setDeviceInfoSource(customParams)
            .setDebugSdkConfig(debugConfig)
            .setDebugMode(isDebug)
            .setTestMode(isDebug)
            .build()

        AdLogger.init(app, config)
    }
}
