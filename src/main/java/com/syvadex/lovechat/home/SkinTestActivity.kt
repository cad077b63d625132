/*
 * Exposes a SkinTestBaseActivity subclass unchanged at ARouter path /home/SkinTestActivity.
 */
package com.syvadex.lovechat.home

import com.alibaba.android.arouter.facade.annotation.Route

import app.ime.main.home.SkinTestBaseActivity

@Route(path = "/home/SkinTestActivity")
class SkinTestActivity : SkinTestBaseActivity()
