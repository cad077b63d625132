package app.router.core.api.launcher

import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's one entry to the router: every RouteFacade spelling in the code is this object.
 */
object RouteFacade {
    @JvmStatic
    fun router(): ARouter = ARouter.getInstance()

    @JvmStatic fun getInstance(): ARouter = router()
    @JvmStatic fun getRouter(): ARouter = router()
}
