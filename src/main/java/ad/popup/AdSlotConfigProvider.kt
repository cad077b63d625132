/*
 * Turns a list of page-type configs into AdLoader instances for the SDK's SlotConfigProvider
 * lookup. getSlotConfig picks the config whose pgtype matches, then dispatches on its type to one
 * of four builders. Each builder walks that config's id entries and registers one requestAd call
 * per recognised source, pairing it with the matching app id from AdConfigManager. Every builder
 * finishes by setting 5 retries and a 2000 ms timeout on the loader it returns. When there is no
 * config list, no match, an empty pgtype or an unhandled type, the shared AdLoader.SHARED_INSTANCE
 * is returned instead.
 */
package ad.popup

import ads.polling.AdLoader
import ad.sdk.core.api.slot.provider.SlotConfigProvider
import com.velnofen.ad.AdDefaultConfigBean

/**
 * 广告槽位配置提供者。
 * 根据传入的配置列表，将 NewConfig / IdConfig 转换为 AdLoader 实例。
 */
class AdSlotConfigProvider(private val configs: List<AdDefaultConfigBean.NewConfig>?) :
    SlotConfigProvider {

    /**
     * getSlotConfig compares these with NewConfig.type by exact, case-sensitive equality, so a
     * type of "Splash" or "splash " reaches the shared-loader fallback.
     */
    private val interstitialType = "interstitial"
    private val drawType = "draw"
    private val rewardVideoType = "rewardvideo"
    private val splashType = "splash"
    private val feedType = "feed"

    /**
     * The result is derived from pgtype and the matched config alone, so different slotType values
     * under one pgtype get equally built loaders.
     */
    override fun getSlotConfig(pgtype: String?, slotType: String?): AdLoader {
        var targetConfig: AdDefaultConfigBean.NewConfig? = null
        // 根据pgtype查找对应的配置模块
        val configs = getConfigs()
        // Linear scan that stops at the first config with an equal pgtype, so if the list holds
        // duplicate pgtype entries only the earliest one is used.
        if (configs != null) {
            for (config in configs) {
                if (config.pgtype == pgtype) {
                    targetConfig = config

                    break
                }
            }
        }

        // 校验参数合法性
        if (targetConfig == null || pgtype == null || pgtype.isEmpty()) {
            // Taken when configs is null, nothing matched, or pgtype is null or empty; the pgtype
            // check runs after the scan, so a config with an empty pgtype that did match still
            // yields the shared loader.
            return AdLoader.SHARED_INSTANCE
        }

        // 根据广告类型构建AdLoader
        when (targetConfig.type) {
            // Each branch passes only the matched config's ids; the type decides which builder,
            // and so which format strings, those ids are registered under.
            rewardVideoType -> return this.buildRewardVideoConfig(targetConfig.ids)
            splashType -> return this.buildSplashConfig(targetConfig.ids)
            interstitialType -> return this.buildInterstitialConfig(targetConfig.ids)
            feedType -> return this.buildFeedConfig(targetConfig.ids)
        }
        // Reached for any type outside the four handled above, for example "draw" or a null type,
        // so such configs also get the shared loader.
        return AdLoader.SHARED_INSTANCE
    }

    /**
     * Returns the constructor list unchanged; getSlotConfig reads it through this getter.
     */
    fun getConfigs(): List<AdDefaultConfigBean.NewConfig>? {
        return configs
    }

    /**
     * 构建信息流广告配置
     */
    fun buildFeedConfig(idConfigs: List<AdDefaultConfigBean.IdConfig>?): AdLoader {
        // Each call creates a new AdLoader, so loaders built for different pgtypes never share
        // request lists.
        val builder = AdLoader()
        // Null or empty ids produce a loader with no requests, which still receives the retry
        // count and timeout below.
        if (idConfigs != null && !idConfigs.isEmpty()) {
            for (idConfig in idConfigs) {
                if (idConfig.adId.length > 0) {
                    // Feed handles only "gdt" and "jr"; for ids [gdt "a", jr "", ks "b"] the
                    // result is one gdtsdk request for "a", because the jr entry has an empty adId
                    // and ks has no feed branch.
                    if (idConfig.adsrc == "gdt") {
                        builder.requestAd(
                            "gdtsdk",
                            "feed",
                            "feed",
                            AdConfigManager.gdtAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "jr") {
                        builder.requestAd(
                            "toutiaosdk",
                            "feed",
                            "feed",
                            AdConfigManager.csjAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    }
                }
            }
        }
        // Applied after the loop and unconditionally, whether zero or many requests were added.
        builder.setRetryCount(5)
        builder.setTimeoutMs(2000)
        return builder
    }

    /**
     * 构建激励视频广告配置
     */
    fun buildRewardVideoConfig(idConfigs: List<AdDefaultConfigBean.IdConfig>?): AdLoader {
        val builder = AdLoader()
        if (idConfigs != null && !idConfigs.isEmpty()) {
            for (idConfig in idConfigs) {
                if (idConfig.adId.length > 0) {
                    // Four sources are mapped here: gdt to gdtsdk, jr to toutiaosdk, ks to
                    // kuaishousdk and bd to baidusdk, each with its own AdConfigManager app id;
                    // requests are added in list order, and any other adsrc string is skipped
                    // silently.
                    if (idConfig.adsrc == "gdt") {
                        builder.requestAd(
                            "gdtsdk",
                            "reward_video",
                            "reward_video",
                            AdConfigManager.gdtAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "jr") {
                        builder.requestAd(
                            "toutiaosdk",
                            "reward_video",
                            "reward_video",
                            AdConfigManager.csjAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "ks") {
                        builder.requestAd(
                            "kuaishousdk",
                            "reward_video",
                            "reward_video",
                            AdConfigManager.ksAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "bd") {
                        builder.requestAd(
                            "baidusdk",
                            "reward_video",
                            "reward_video",
                            AdConfigManager.baiduAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    }
                }
            }
        }
        builder.setRetryCount(5)
        builder.setTimeoutMs(2000)
        return builder
    }

    /**
     * 构建开屏广告配置
     */
    fun buildSplashConfig(idConfigs: List<AdDefaultConfigBean.IdConfig>?): AdLoader {
        // Uses the same four-source mapping as the reward video builder, with "splash" as both
        // format strings.
        val builder = AdLoader()
        if (idConfigs != null && !idConfigs.isEmpty()) {
            for (idConfig in idConfigs) {
                if (idConfig.adId.length > 0) {
                    if (idConfig.adsrc == "gdt") {
                        builder.requestAd(
                            "gdtsdk",
                            "splash",
                            "splash",
                            AdConfigManager.gdtAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "jr") {
                        builder.requestAd(
                            "toutiaosdk",
                            "splash",
                            "splash",
                            AdConfigManager.csjAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "ks") {
                        builder.requestAd(
                            "kuaishousdk",
                            "splash",
                            "splash",
                            AdConfigManager.ksAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "bd") {
                        builder.requestAd(
                            "baidusdk",
                            "splash",
                            "splash",
                            AdConfigManager.baiduAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    }
                }
            }
        }
        builder.setRetryCount(5)
        builder.setTimeoutMs(2000)
        return builder
    }

    /**
     * 构建插屏广告配置
     */
    fun buildInterstitialConfig(idConfigs: List<AdDefaultConfigBean.IdConfig>?): AdLoader {
        val builder = AdLoader()
        if (idConfigs != null && !idConfigs.isEmpty()) {
            for (idConfig in idConfigs) {
                if (idConfig.adId.length > 0) {
                    if (idConfig.adsrc == "gdt") {
                        builder.requestAd(
                            "gdtsdk",
                            "interstitial",
                            "interstitial",
                            AdConfigManager.gdtAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "jr") {
                        // Only the jr source uses a second format string that differs from the
                        // first, interstitial_fullscreen_video; gdt, ks and bd repeat
                        // "interstitial".
                        builder.requestAd(
                            "toutiaosdk",
                            "interstitial",
                            "interstitial_fullscreen_video",
                            AdConfigManager.csjAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "ks") {
                        builder.requestAd(
                            "kuaishousdk",
                            "interstitial",
                            "interstitial",
                            AdConfigManager.ksAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    } else if (idConfig.adsrc == "bd") {
                        builder.requestAd(
                            "baidusdk",
                            "interstitial",
                            "interstitial",
                            AdConfigManager.baiduAppId,
                            idConfig.adId,
                            1,
                            idConfig.weight
                        )
                    }
                }
            }
        }
        builder.setRetryCount(5)
        builder.setTimeoutMs(2000)
        return builder
    }
}
