/*
 * Fills a BaseCommonWebActivity's url and title from the string extras of its launching intent,
 * and falls back to empty strings when an extra is absent.
 */
package com.velnofen.inputmethod.user.js

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseCommonWebActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails with ClassCastException for any other object.
        val substitute = `object` as BaseCommonWebActivity
        substitute.url = substitute.intent.getStringExtra("url") ?: ""
        substitute.title = substitute.intent.getStringExtra("title") ?: ""
    }
}
