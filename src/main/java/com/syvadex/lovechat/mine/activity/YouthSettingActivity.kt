/*
 * Routes /mine/YouthSettingActivity to a YouthModeActivity subclass that adds nothing to its
 * parent.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

import app.settings.ui.YouthModeActivity

@Route(path = "/mine/YouthSettingActivity")
class YouthSettingActivity : YouthModeActivity()
