package com.syvadex.lovechat.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Exposes the inherited language chooser at ARouter path "/imesetting/LanguageChooseActivity".
 */
@Route(path = "/imesetting/LanguageChooseActivity")
class LanguageChooseActivity : app.settings.ui.LanguageChooseActivity()
