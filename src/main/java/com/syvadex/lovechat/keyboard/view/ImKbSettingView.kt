package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet

import app.keyboard.ui.SettingsView

// 设置
class ImKbSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SettingsView(context, attrs)
