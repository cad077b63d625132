/*
 * Opens the guide screens by route path. The chooser guide is posted 150 ms later on a shared
 * Handler, while the other routes navigate at once.
 */
package app.ime.guide

import android.content.Intent
import android.os.Handler
import app.common.view.click.ClickThrottle
import app.router.core.api.launcher.RouteFacade

object GuideRouter {

    /**
     * A no-argument Handler binds to the looper of the thread that first initializes this object.
     */
    val handler = Handler()

    object OpenImeChooseTask : Runnable {
        override fun run() {
            ClickThrottle.navigate("/imesetting/GlobalImeChooseActivity")
        }
    }

    fun postImeChooseGuide() {
        handler.postDelayed(OpenImeChooseTask, 150)
    }

    fun openAccessibilitySettings() {
        ClickThrottle.navigate("/mine/GlobalAccessbilitySettingActivity")
    }

    fun openImeAccessibilityGuide() {
        RouteFacade.getInstance()
            .build("/imesetting/GlobalAccessbilityActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }
}
