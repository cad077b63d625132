/*
 * Exposes the inherited EmotionSelectorActivity unchanged at ARouter path
 * /mine/EmotionSelectorActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/EmotionSelectorActivity")
class EmotionSelectorActivity : app.settings.ui.EmotionSelectorActivity()
