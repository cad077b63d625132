/*
 * Registers a UserInfoBaseActivity subclass with no overrides under ARouter path
 * /mine/UserInfoActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

import app.ime.main.mine.activity.UserInfoBaseActivity

@Route(path = "/mine/UserInfoActivity")
class UserInfoActivity : UserInfoBaseActivity()
