/*
 * Exposes the inherited KeyboardSettingActivity unchanged at ARouter path
 * /mine/KeyboardSettingActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/KeyboardSettingActivity")
class KeyboardSettingActivity : app.settings.ui.KeyboardSettingActivity()
