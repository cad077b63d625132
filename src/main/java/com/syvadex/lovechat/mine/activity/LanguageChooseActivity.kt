package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Exposes the inherited language chooser at ARouter path "/mine/LanguageChooseActivity".
 */
@Route(path = "/mine/LanguageChooseActivity")
class LanguageChooseActivity : app.ime.main.mine.activity.LanguageChooseActivity()
