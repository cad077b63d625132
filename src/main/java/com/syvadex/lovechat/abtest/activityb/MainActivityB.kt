/*
 * Routes /app/MainActivityB to a SplashAdController subclass that adds nothing to its parent.
 */
package com.syvadex.lovechat.abtest.activityb

import com.alibaba.android.arouter.facade.annotation.Route

import app.launch.flow.splash.SplashAdController

@Route(path = "/app/MainActivityB")
class MainActivityB : SplashAdController()
