/*
 * Exposes a WebActivity2 subclass unchanged at ARouter path /mine/OnlineActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

import app.settings.ui.WebActivity2

@Route(path = "/mine/OnlineActivity")
class OnlineActivity : WebActivity2()
