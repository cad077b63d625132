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
import app.net.http.client.DefaultHttpEngine
import app.keyboard.common.util.AppContextHolder
import app.onboarding.dialog.ModuleLifecycleBase
import ad.popup.AdConfigManager
import app.vip.dialog.ChannelInfo
import app.vip.report2.VipReportKeys
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.app.common.util.ActivityStack
import keyboard.guide.SkinVipGuide
import keyboard.input.AudioRecorder
import java.io.InputStream

/**
 * The app's Application, named in the manifest: starts the router and the app's own start-up parts.
 */
class LoveChatApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ServiceLocator.init(this, FetchManager().setLogger(GsonFetchLogger()).setRequestFactory(WebPermissionsHelper(HostUrlResolver(getEnvironment()))))
        // Glide loads images over the app's HTTP client
        Glide.get(this).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(DefaultHttpEngine.client()))
        AppContextHolder.init(this)
        ARouter.init(this)
        ActivityStack.register(this)
        VipReportKeys.registerReportItems()
        val modules = ModuleManager.getInstance()
        listOf(AnalyticsSdk(), ChannelInfo(), AccessibilityWatchdog(), AudioRecorder(), AdConfigManager(), SkinVipGuide(), ModuleLifecycleBase()).forEach { modules.register(this, it) }
        // A user who agreed on an earlier start gets the modules now; a new user when agreeing.
        if (PermissionHelper.isAgreed(this)) modules.load()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ModuleManager.getInstance().onLowMemory()
    }
}
