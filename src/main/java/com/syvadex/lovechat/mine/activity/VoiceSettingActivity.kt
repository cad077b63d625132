/*
 * Exposes the inherited VoiceSettingActivity unchanged at ARouter path /mine/VoiceSettingActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/VoiceSettingActivity")
class VoiceSettingActivity : app.ime.main.mine.activity.VoiceSettingActivity()
