/*
 * Routes /app/RequestPermissionActivityB to a SplashFlowActivity subclass, which inherits all of
 * its behaviour without overrides.
 */
package com.syvadex.lovechat.abtest.activityb

import com.alibaba.android.arouter.facade.annotation.Route

import app.launch.flow.splash.SplashFlowActivity

@Route(path = "/app/RequestPermissionActivityB")
class RequestPermissionActivityB : SplashFlowActivity()
