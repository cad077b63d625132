package com.syvadex.lovechat.mine.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.velnofen.inputmethod.mine.R

import app.settings.ui.VoiceReadSettingActivity

/**
 * Reached via "/mine/GlobalAccessbilitySettingActivity"; only the title bar colour differs from
 * VoiceReadSettingActivity.
 */
@Route(path = "/mine/GlobalAccessbilitySettingActivity")
class GlobalAccessbilitySettingActivity : VoiceReadSettingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate; R here is com.velnofen.inputmethod.mine.R, so the colour
        // resolves from that module.
        setTitleBarBackgroundColor(R.color.backgroundColorCommon)
    }
}
