/*
 * Exposes the inherited CustomerServiceActivity unchanged at ARouter path
 * /mine/CustomerServiceActivity.
 */
package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/CustomerServiceActivity")
class CustomerServiceActivity : app.settings.ui.CustomerServiceActivity()
