package com.syvadex.lovechat

import android.app.Application
import app.api.HostUrlResolver
import app.config.runtime.getEnvironment
import app.net.http.FetchManager
import app.net.http.GsonFetchLogger
import app.net.http.ServiceLocator
import app.net.http.WebPermissionsHelper
import app.keyboard.common.util.AppContextHolder
import analytics.sdk.AnalyticsSdk
import app.base.module.ModuleManager
import app.vip.dialog.ChannelInfo
import com.alibaba.android.arouter.launcher.ARouter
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
        listOf(AnalyticsSdk(), ChannelInfo(), AudioRecorder()).forEach { ModuleManager.getInstance().register(this, it) }
    }
}
