/*
 * Exposes the inherited WriteSettingActivity unchanged at ARouter path /mine/WriteSettingActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/WriteSettingActivity")
class WriteSettingActivity : app.ime.main.mine.activity.WriteSettingActivity()
