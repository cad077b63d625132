/*
 * Runs the inherited PermissionHelper setup when the activity is created, then moves on through
 * navigateNext unless shouldSkipLaunch stops it.
 */
package com.syvadex.lovechat

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import app.ime.main.PermissionHelper

@Route(path = "/app/LauncherActivity")
class LauncherActivity : PermissionHelper() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This check needs super.onCreate to have run first, and a true result returns early, so
        // navigateNext is not called on that path.
        if (shouldSkipLaunch()) {
            return
        }
        navigateNext()
    }
}
