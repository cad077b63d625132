/*
 * Copies the five route values from the launching intent into a WebActivity; ARouter finds this
 * class by name and calls inject with the activity.
 */
package com.velnofen.inputmethod.user.js

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import app.router.core.api.launcher.RouteFacade

// ARouter looks this class up by name
class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = RouteFacade.getRouter().navigation(
            SerializationService::class.java
        )
        val substitute =
            target as WebActivity
        // A missing string extra becomes empty, while each boolean keeps the field's current
        // default, so no isHideTitle extra leaves it false.
        substitute.url = substitute.intent.getStringExtra("url") ?: ""
        substitute.title = substitute.intent.getStringExtra("title") ?: ""
        substitute.isHideTitle =
            substitute.intent.getBooleanExtra("isHideTitle", substitute.isHideTitle)
        substitute.isFullScreen =
            substitute.intent.getBooleanExtra("isFullScreen", substitute.isFullScreen)
        substitute.darkStatusBar =
            substitute.intent.getBooleanExtra("darkStatusBar", substitute.darkStatusBar)
    }
}
