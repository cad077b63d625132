/*
 * Registers a HomeActivity subclass at /app/MainActivity that keeps its themeColor in a private
 * field of its own.
 */
package com.syvadex.lovechat

import com.alibaba.android.arouter.facade.annotation.Route

import ads.popad.HomeActivity

@Route(path = "/app/MainActivity")
class MainActivity : HomeActivity() {
    /**
     * Starts as the resource id R.color.textColor_1, and the themeColor setter replaces it with
     * whatever Int it receives.
     */
    private var textColor: Int = R.color.textColor_1

    override var themeColor: Int
        get() = textColor
        set(color) {
            textColor = color
        }
}
