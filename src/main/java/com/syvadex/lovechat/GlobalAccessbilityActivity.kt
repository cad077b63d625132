/*
 * Registers an AccessibilityGuideActivity subclass with no overrides under ARouter path
 * /imesetting/GlobalAccessbilityActivity, in the imesetting group.
 */
package com.syvadex.lovechat

import com.alibaba.android.arouter.facade.annotation.Route

import app.ime.guide.AccessibilityGuideActivity

@Route(path = "/imesetting/GlobalAccessbilityActivity")
class GlobalAccessbilityActivity : AccessibilityGuideActivity()
