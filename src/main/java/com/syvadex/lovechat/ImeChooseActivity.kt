/*
 * Routes /app/ImeChooseActivity to an AccessibilitySettings subclass that keeps every inherited
 * behaviour except setupSlogan, which is left empty.
 */
package com.syvadex.lovechat

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/ImeChooseActivity")
class ImeChooseActivity : com.app.inputmethod.AccessibilitySettings() {
    override fun setupSlogan() {
        // 不调用父类实现
    }
}
