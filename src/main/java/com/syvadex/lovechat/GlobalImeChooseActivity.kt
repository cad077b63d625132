/*
 * Exposes the inherited GlobalImeChooseActivity unchanged at ARouter path
 * /imesetting/GlobalImeChooseActivity.
 */
package com.syvadex.lovechat

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/imesetting/GlobalImeChooseActivity")
class GlobalImeChooseActivity : app.ime.guide.GlobalImeChooseActivity()
