/*
 * Callers must use the exact path /mine/PrivateSettintActivity to reach this
 * PrivateSettingBaseActivity subclass, which has no overrides.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

import app.ime.main.mine.activity.PrivateSettingBaseActivity

@Route(path = "/mine/PrivateSettintActivity")
class PrivateSettintActivity : PrivateSettingBaseActivity()
