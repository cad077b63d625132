/*
 * Registers a PermissionActivity subclass with no overrides under ARouter path
 * /mine/PermissionSettingActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

import app.settings.ui.PermissionActivity

@Route(path = "/mine/PermissionSettingActivity")
class PermissionSettingActivity : PermissionActivity()
