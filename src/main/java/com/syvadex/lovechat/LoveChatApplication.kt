package com.syvadex.lovechat

import android.app.Application
import app.api.HostUrlResolver
import app.base.module.ModuleManager
import app.config.runtime.getEnvironment
import analytics.sdk.AnalyticsSdk
import app.ime.guide.AccessibilityWatchdog
import app.ime.main.PermissionHelper
import app.net.http.FetchManager
import app.net.http.GsonFetchLogger
import app.net.http.ServiceLocator
import app.net.http.WebPermissionsHelper
import app.keyboard.common.util.AppContextHolder
import app.onboarding.dialog.ActivityTracker
import ad.popup.AdConfigManager
import app.vip.dialog.ChannelInfo
import app.vip.report2.VipReportKeys
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.util.ActivityStack
import keyboard.guide.SkinVipGuide
import keyboard.input.AudioRecorder

/**
 * The app's Application, named in the manifest: starts the router and the app's own start-up parts.
 */
class LoveChatApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ServiceLocator.init(this, FetchManager().setLogger(GsonFetchLogger()).setRequestFactory(WebPermissionsHelper(HostUrlResolver(getEnvironment()))))
        AppContextHolder.init(this)
        ARouter.init(this)
        ActivityStack.register(this)
        registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
        VipReportKeys.registerReportItems()
        val modules = ModuleManager.getInstance()
        listOf(AnalyticsSdk(), ChannelInfo(), AccessibilityWatchdog(), AudioRecorder(), AdConfigManager()).forEach { modules.register(this, it) }
        // A user who agreed on an earlier start gets the modules now; a new user when agreeing.
        if (PermissionHelper.isAgreed(this)) modules.load()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ModuleManager.getInstance().onLowMemory()
    }
}
