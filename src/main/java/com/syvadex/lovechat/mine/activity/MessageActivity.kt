/*
 * Exposes the inherited MessageActivity unchanged at ARouter path /mine/MessageActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/MessageActivity")
class MessageActivity : app.settings.ui.MessageActivity()
