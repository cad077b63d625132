package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.BaseAdSwitchSettingItem

// 广告开关设置项
class ImAdSwitchSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAdSwitchSettingItem(context, attrs, defStyleAttr)
