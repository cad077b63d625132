package com.syvadex.lovechat.widget

import android.content.Context
import android.util.AttributeSet

import ui.language.dialog.SettingSwitchView

// 开关设置项
class ImSwitchSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SettingSwitchView(context, attrs, defStyleAttr)
