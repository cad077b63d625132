package ad.popup

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.AdLogger
import app.ime.common.util.DensityUtils
import app.util3.NumberParser as NumberUtils
import app.ad.callback.AdEventListener
import app.ad.callback.AdShowCallback
import app.ad.callback.AdLoadListener as AdCallbackLoadListener
import app.ad.popup.container.PopupAdContainer
import app.ad.popup.view.PopupAdView
import app.ad.popup.view.PopupOnceView
import app.util2.MmkvStore
import app.ads.union.sdk.AdLogger as UnionAdLogger
import app.ads.union.bridge.UnionAdManager
import ad.union.sdk.core.mediation.callback.AdBindConfig
import app.ads.mediation.bridge.AdLoadListener
import app.ads.union.sdk.bridge.listener.AdRequestCallback
import ad.union.sdk.core.mediation.callback.RewardCallback
import app.ads.union.sdk.bridge.listener.SplashListener
import ad.mediation.waterfall.loader.AdCandidate
import ad.mediation.waterfall.loader.AdData
import ad.mediation.waterfall.loader.AdError2
import ad.mediation.waterfall.loader.AdInfo
import ad.mediation.waterfall.loader.AdParamProvider
import ad.mediation.waterfall.loader.AdPlayError
import ad.mediation.waterfall.loader.AdSource
import ad.mediation.waterfall.loader.ViewMode
import app.tracking.core.ParamCodec
import ad.mediation.sdk.core.service.ServiceLocator
import app.ads.union.sdk.util.SdkStat
import app.ads.union.sdk.view.AdViewBinder
import app.ads.union.sdk.view.AdViewConfig
import app.util3.TaskUtils
import app.ui.base.dialog.PopupAdDialog
import com.velnofen.ad.dialog.DialogPriorityUtil
import com.velnofen.ad.widget.ExtAdMaterialView
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONObject

object AdHelper {

    /**
     * Weak, so holding the last popup does not keep the dialog or its activity alive.
     */
    var currentPopupRef: WeakReference<PopupAdDialog>? = null

    /**
     * Decrypts info with ParamCodec and reads "biddingprice" from the JSON, so decrypted text
     * {"biddingprice":"350"} gives 350. Empty decrypted text, a missing field, bad JSON or a
     * non-numeric price all give 0.
     */
    fun parseBiddingPrice(info: String): Int {
        var score = 0
        val encryptedStr = ServiceLocator.getService(ParamCodec::class.java)
            .decrypt(info)
        if (!TextUtils.isEmpty(encryptedStr)) {
            try {
                val jsonObject = JSONObject(encryptedStr)
                val bidPrice = jsonObject.optString("biddingprice")
                score = NumberUtils.parseInt(bidPrice, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return score
    }

    /**
     * 主逻辑：检查广告开关是否关闭。
     * true 表示：广告位关闭或不可用。
     */
    fun isSlotConfigOff(gameType: String): Boolean {
        // Availability is checked on the resolved alias, while the log shows the type as passed
        // in.
        val realType = GameTypes.resolveAlias(gameType)
        val isSlotConfigOn = isPageTypeAvailable(realType)
        AdLogger.log("AdUtils", "gameType  $gameType")
        AdLogger.log("AdUtils", "isSlotConfigOn  $isSlotConfigOn")
        if (!isSlotConfigOn) {
            return true
        }
        return false
    }

    // true 表示广告位关闭或不可用
    fun isControlEnabled(gameType: String): Boolean {
        val realType = GameTypes.resolveAlias(gameType)
        val isSlotConfigOn = isPageTypeAvailable(realType)
        val isControl = false
        AdLogger.log("AdUtils", "gameType  $gameType")
        AdLogger.log("AdUtils", "isControl  $isControl")
        AdLogger.log("AdUtils", "isSlotConfigOn  $isSlotConfigOn")
        if (isControl || !isSlotConfigOn) {
            return true
        }
        return false
    }

    /**
     * 查询当前页面类型（PageType）是否可用，仅状态为 1 时视为不可用
     */
    fun isPageTypeAvailable(pageType: String?): Boolean {
        // A null or empty page type counts as unavailable, while an unknown state value counts as
        // available.
        if (pageType.isNullOrEmpty()) return false
        return when (UnionAdLogger.getManager().getPageState(pageType)) {
            0 -> true
            1 -> false
            else -> true
        }
    }

    fun showCachedAd(
        pgType: String,
        gametype: String,
        adView: WeakReference<ExtAdMaterialView>?,
        isClickAreaLimit: Boolean = false
    ) {
        // Not a start show, and the control check applies.
        showAd(pgType, gametype, adView, false, false, isClickAreaLimit, null)
    }

    fun showSplashAd(activity: Activity, usecache: Boolean, splashCallback: SplashListener?) {
        val manager = UnionAdLogger.getManager()
        val params = AdParamProvider()
        params.setPageType("open")
        params.setUseCache(usecache)
        params.putParam("gametype", "open")
        // The splash is shown inside the activity's content view, with "open" as both page type
        // and game type.
        manager.getAdapter("open").show(
            activity,
            activity.findViewById(android.R.id.content),
            params,
            splashCallback
        )
    }

    fun replacePopupAd(activity: Activity, adListener: AdShowCallback? = null) {
        // Dismisses and forgets the tracked popup first, so at most one tracked popup is showing.
        val dialog = currentPopupRef?.get()
        if (dialog != null && dialog.isShowing) {
            currentPopupRef?.get()?.dismiss()
            currentPopupRef = null
        }
        requestPopupAd(false, activity,adListener)
    }

    fun showPopupAd( activity: Activity,adListener: AdShowCallback? = null) {
        val dialog = currentPopupRef?.get()
        if (dialog != null && dialog.isShowing) {
            currentPopupRef?.get()?.dismiss()
            currentPopupRef = null
        }
        if (isControlEnabled("cp") && isControlEnabled(
                "newcp"
            )
        ) {
            adListener?.onError()
            return
        }

        requestPopupAd(true, activity,adListener)
    }

    fun requestPopupAd(needControlFreq: Boolean,activity: Activity,adListener: AdShowCallback? = null) {
        // 记录请求发起的时间
        MmkvStore.put("key_last_request_popad_time", System.currentTimeMillis())
        // Only a weak reference is kept, so the pending callback does not keep the activity alive.
        val activityRef = WeakReference(activity)
        // Maps each ad form to the game type reported with "showPopAd": feed to "newcp",
        // interstitial to "cp".
        val popReportTypeMap = HashMap<String, String>()
        popReportTypeMap.put("feed", "newcp")
        popReportTypeMap.put("interstitial", "cp")
        SdkStat.report("showPopAd", popReportTypeMap)
        val params = AdParamProvider()
        params.setPageType("showPopAd")
        // Popup width is the screen width less 70dp. On a 1080px screen at density 3 that is 1080
        // - 210 = 870px.
        params.setWidth(
            (DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(
                activity,
                70f
            ))
        )
        params.setUseCache(false)
        // The interstitial slot uses "cp" and the embedded slot uses "newcp". Each prefers cache
        // through its own flag, while the request-level cache flag stays off.
        params.putParam("gametype_interstitial", "cp")
        params.putParam("usecachefirst_interstitial", "true")
        params.putParam("gametype_embedded", "newcp")
        params.putParam("usecachefirst_embedded", "true")
        UnionAdManager.getInstance().requestAds(
            params,
            object : AdRequestCallback<AdData, AdSource, AdInfo, AdInfo, AdCandidate> {
                override fun onRequestError(error: AdError2?) {
                    // 触发：广告位未获取到广告，调用 onError
                    adListener?.onError()
                }

                override fun onRequestSuccess(
                    result: AdData?,
                    candidate: AdSource?,
                    normalResult: AdInfo?,
                    splashResult: AdInfo?,
                    params: AdCandidate?
                ): Boolean {
                    val currentActivity = activityRef.get()
                    // A finishing activity skips display. A cleared reference goes on here and is
                    // caught again inside the coroutine.
                    if (currentActivity != null && currentActivity.isFinishing) {
                        return false
                    }
                    if (result != null) {
                        (activity as LifecycleOwner).lifecycleScope.launchWhenResumed {
                            // This shadows the parameter and re-reads the weak reference, so a
                            // collected activity shows nothing.
                            val activity = activityRef.get() ?: return@launchWhenResumed
                            val dialog =
                                PopupAdView(activity, result)
                            dialog.setAdListener(adListener)
                            // needControlFreq false (from replacePopupAd) shows regardless of
                            // DialogPriorityUtil. True shows only when canShow() allows it and
                            // reports onError otherwise.
                            if (!needControlFreq) {
                                dialog.showPopup()
                                adListener?.onShow()
                            } else {
                                if (DialogPriorityUtil.Checker.canShow()) {
                                    dialog.showPopup()
                                    adListener?.onShow()
                                } else {
                                    adListener?.onError()
                                }
                            }
                            // Only this branch is tracked, so a PopupOnceView is never dismissed
                            // by replacePopupAd or showPopupAd. The reference is stored even when
                            // the dialog was not shown.
                            currentPopupRef = WeakReference(dialog)
                        }
                        // The price is saved when the request returns, before the dialog appears,
                        // and whether or not it is ever shown.
                        val bidExt = result.adValueParamInfo
                        val price = parseBiddingPrice(bidExt)
                        MmkvStore.put("key_last_pop_ad_cpm", price)
                        return true
                    } else if (normalResult != null) {
                        (activity as LifecycleOwner).lifecycleScope.launchWhenResumed {
                            val activity = activityRef.get() ?: return@launchWhenResumed
                            val dialog =
                                PopupOnceView(activity, normalResult)
                            dialog.setAdListener(adListener)
                            if (!needControlFreq) {
                                dialog.showPopup()
                                adListener?.onShow()
                            } else {
                                if (DialogPriorityUtil.Checker.canShow()) {
                                    dialog.showPopup()
                                    adListener?.onShow()
                                } else {
                                    adListener?.onError()
                                }
                            }
                        }
                        val bidExt = normalResult.adValueParamInfo
                        val price = parseBiddingPrice(bidExt)
                        MmkvStore.put("key_last_pop_ad_cpm", price)
                        return true
                    } else {
                        // 触发：广告位未获取到广告，调用 onError
                        adListener?.onError()
                        return false
                    }
                }
            }
        )
    }

    fun showAd(
        pgType: String,
        gametype: String,
        adView: WeakReference<ExtAdMaterialView>?,
        isStartShow: Boolean,
        ignoreControl: Boolean,
        isClickAreaLimit: Boolean = false,
        listener: AdBindConfig?,
    ) {
        // ignoreControl uses only the slot switch; otherwise the control check decides whether to
        // load.
        if (ignoreControl) {
            if (isSlotConfigOff(gametype)) return
        } else {
            if (isControlEnabled(gametype)) return
        }
        // For a start show, the page type must be available, and the view is told onAdClosed on
        // the main thread before loading begins.
        if (isStartShow) {
            if (!isPageTypeAvailable(pgType)) return
            TaskUtils.postMain {
                adView?.get()?.onAdClosed()
            }
        }
        val manager = UnionAdLogger.getManager()
        val params = AdParamProvider()
        params.setPageType(pgType)
        params.setUseCache(true)
        params.putParam("gametype", gametype)
        manager.loadAd(
            params,
            object : AdLoadListener<AdData> {
                override fun onLoadError(error: AdError2?) {
                    TaskUtils.postMain {
                        // Even on failure the view gets a callback, on the main thread.
                        adView?.get()?.onAdLoaded()
                    }
                }

                override fun onLoadSuccess(data: AdData?): Boolean {
                    val config = AdViewConfig()
                    // If the view has been collected, nothing is bound and false is returned.
                    val view = adView?.get() ?: return false
                    config.context = view.context
                    config.viewTypes = intArrayOf(1, 8)
                    config.radiusDpArray = view.radiusDpArray
                    config.style = 0
                    config.isClickAreaLimit = isClickAreaLimit

                    // Binding and view callbacks are posted to the main thread.
                    TaskUtils.postMain {
                        view.bindAdInfo(data, pgType)
                        AdViewBinder.bind(view, data, config, listener)
                        // A non-start show closes the view state right after binding.
                        if (!isStartShow) {
                            view.onAdClosed()
                        }
                    }
                    return true
                }
            },
        )
    }


    fun showNewOpenAd(activity: Activity, callback: AdEventListener?) {
        val manager = UnionAdLogger.getManager()
        val params = AdParamProvider()
        params.setPageType("newopen")
        params.putParam("gametype", "newopen")
        manager.loadAd(params, object : AdLoadListener<AdData> {
            override fun onLoadError(error: AdError2?) {
                callback?.onError()
            }

            override fun onLoadSuccess(data: AdData?): Boolean {
                // Looked up before the null check; the whole content view is later replaced.
                val contentParent =
                    activity.findViewById<ViewGroup>(android.R.id.content)
                if (data == null || activity.isFinishing) {
                    callback?.onError()
                    return false
                }
                val container = PopupAdContainer(activity)
                val viewConfig = AdViewConfig()
                viewConfig.context = activity
                viewConfig.style = 0
                viewConfig.forceShow = true
                viewConfig.viewTypes = intArrayOf(1, 8)

                container.setVisibility(View.VISIBLE)
                container.setCallback(callback)
                AdViewBinder.bind(
                    container,
                    data,
                    viewConfig,
                    object :
                        AdBindConfig {
                        override fun onAdRender() {
                        }

                        override fun onAdShow() {
                            callback?.onMaterialLoaded(data)
                        }

                        override fun onAdClick() {
                            // After a click the container is set to delay its response before the
                            // callback fires.
                            container.setDelayResponse(true)
                            callback?.onAdClick()
                        }

                        override fun onAdHide() {

                        }

                        override fun onAdFinish() {
                        }
                    })
                // Removes everything in the activity's content view, so the ad container becomes
                // the only content.
                contentParent.removeAllViews()
                contentParent.addView(container)
                callback?.onAdStart()
                return true
            }
        })
    }

    fun showInterstitialAd(
        activity: Activity,
        gameType: String,
        listener: AdCallbackLoadListener
    ) {
        // Loading goes ahead only when the control check is false; otherwise the listener gets
        // onLoadFailed with no arguments.
        if (!isControlEnabled(gameType)) {
            val manager = UnionAdLogger.getManager()
            // A null manager ends the call with no listener callback.
            if (manager != null) {
                val params = AdParamProvider()
                params.setPageType(GameTypes.resolveAlias(gameType))
                // The cache is used only for the types accepted by GameTypes.isCpOrGgVideo.
                params.setUseCache(GameTypes.isCpOrGgVideo(gameType))
                params.putParam("gametype", gameType)
                manager.preload(params, object : AdLoadListener<AdSource> {
                    override fun onLoadError(error: AdError2?) {
                        listener.onLoadFailed(error = error)
                    }

                    override fun onLoadSuccess(data: AdSource?): Boolean {
                        // A finishing activity skips show yet still returns true, and the listener
                        // then gets no callback.
                        if (!activity.isFinishing) {
                            data?.show(activity, object : RewardCallback {
                                override fun onViewModeReady(viewMode: ViewMode?) {
                                    listener.onMaterialLoaded(viewMode)
                                }

                                override fun onPlayError(playError: AdPlayError?) {
                                    listener.onLoadFailed(playError = playError)
                                }

                                override fun onComplete() {
                                    listener.onComplete()
                                }
                            })
                        }
                        return true
                    }
                })
            }
        }else{
            listener.onLoadFailed()
        }
    }



    fun showAdIgnoringControl(
        pgType: String,
        gametype: String,
        adView: WeakReference<ExtAdMaterialView>?,
        isClickAreaLimit: Boolean = false
    ) {
        // Not a start show, and only the slot switch is checked.
        showAd(pgType, gametype, adView, false, true, isClickAreaLimit, null)
    }


}
