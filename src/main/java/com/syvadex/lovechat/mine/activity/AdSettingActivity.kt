/*
 * Registers an AdSettingBaseActivity subclass with no overrides under ARouter path
 * /mine/AdSettingActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

import app.ime.main.mine.activity.AdSettingBaseActivity

@Route(path = "/mine/AdSettingActivity")
class AdSettingActivity : AdSettingBaseActivity()
