/*
 * Exposes the inherited ImeSettingActivity unchanged at ARouter path /mine/ImeSettingActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/ImeSettingActivity")
class ImeSettingActivity : app.settings.ui.ImeSettingActivity()
