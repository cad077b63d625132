/*
 * Routes /app/ImeChooseActivityB to a SplashActivity subclass that adds nothing to its parent.
 */
package com.syvadex.lovechat.abtest.activityb

import com.alibaba.android.arouter.facade.annotation.Route

import app.launch.flow.splash.SplashActivity

@Route(path = "/app/ImeChooseActivityB")
class ImeChooseActivityB : SplashActivity()
