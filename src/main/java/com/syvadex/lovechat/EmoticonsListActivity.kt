/*
 * Registers an EmoticonsBaseActivity subclass with no overrides under ARouter path
 * /app/EmoticonsListActivity.
 */
package com.syvadex.lovechat

import com.alibaba.android.arouter.facade.annotation.Route

import app.ime.main.emoticons.EmoticonsBaseActivity

@Route(path = "/app/EmoticonsListActivity")
class EmoticonsListActivity: EmoticonsBaseActivity()
