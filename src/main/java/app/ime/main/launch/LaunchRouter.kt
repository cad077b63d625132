/*
 * Chooses which LaunchNavigator drives the launch flow from a stored preference.
 */
package app.ime.main.launch

import com.xm.xmcommon.base.XMGlobal
import app.launch.flow.nav.ActivityBNavigator
import app.launch.flow.nav.ActivityNavigator
import app.launch.flow.nav.LaunchNavigator
import app.net.http.ServiceLocator

/**
 * 根据 pre_make 标志位决定使用哪套启动导航（A路线或B路线）。
 */
object LaunchRouter {

    fun resolveNavigator(): LaunchNavigator {
        val channel = ServiceLocator.readPreference(XMGlobal.getContext(), "pre_make")
        // Only the exact string "2" selects ActivityBNavigator; every other result, null included,
        // gives ActivityNavigator.
        return if (channel == "2") ActivityBNavigator else ActivityNavigator
    }
}
