package com.syvadex.lovechat

import android.app.Application
import app.keyboard.common.util.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's Application, named in the manifest: starts the router and the app's own start-up parts.
 */
class LoveChatApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.init(this)
        ARouter.init(this)
    }
}
