package com.syvadex.lovechat.mine.widget

import android.content.Context
import android.util.AttributeSet

import app.common.ui.mine.widget.BasePermissionSettingItem

// 权限设置项
class ImPermissionSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePermissionSettingItem(context, attrs, defStyleAttr)
