package app.config.model

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import app.base.module.ModuleManager
import app.onboarding.dialog.UpdateDialog
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.util2.MmkvStore
import com.syvadex.lovechat.server.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PollingManagerTest {
    private val server = LocalServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun clean() {
        MmkvStore.clearAll2()
        PollingManager.setCachedConfig(null)
        ServerTimeClock.serverTimeOffset = 0
    }

    private fun fetch(ignoreCache: Boolean = false, isShow: Boolean = false): Boolean {
        val done = java.util.concurrent.CountDownLatch(1)
        PollingManager.requestConfig(app, ignoreCache, isShow) { done.countDown() }
        return done.await(10, java.util.concurrent.TimeUnit.SECONDS)
    }

    private fun pollingRequests() = server.requests().count { it.params["service"] == "App.SubControl.CommonPolling" }

    @Test
    fun requestConfig_storesConfigSyncsClockAndThrottles() {
        val before = pollingRequests()
        assertTrue(fetch())

        val sent = server.lastRequest("App.SubControl.CommonPolling")!!
        assertEquals("polling.example", sent.host)
        assertEquals("http://console-sdk-api.service-b.example/app-control/polling.config", sent.params["cpUrl"])
        // the stored config outlives the memory copy; the clock follows the server's
        PollingManager.setCachedConfig(null)
        assertEquals("30", PollingManager.getConfig()!!.pullInterval)
        assertTrue(Math.abs(ServerTimeClock.getCurrentTime(-1L) - System.currentTimeMillis()) < 5000)

        // within pull_interval no request goes out, and the caller still hears back
        val count = pollingRequests()
        assertTrue(fetch())
        assertEquals(count, pollingRequests())
        assertTrue(count > before)
    }

    @Test
    fun configGetters_readTheServersConfig_orTheirDefaults() {
        assertEquals(-1L, PollingManager.getVipStayDelayMs())
        assertTrue(PollingManager.isProtocolCheckEnabled())
        assertNull(PollingManager.getVipMenu())

        server.pollingItems.getAsJsonArray("stay_pop").get(0).asJsonObject.addProperty("new_unshow_time", "7")
        try {
            assertTrue(fetch(ignoreCache = true))
        } finally {
            server.pollingItems.getAsJsonArray("stay_pop").get(0).asJsonObject.addProperty("new_unshow_time", "5")
        }
        assertEquals(7000L, PollingManager.getVipStayDelayMs())
        assertEquals(3000L, PollingManager.getBtnBackgroundDelay())
        assertEquals(2 * 3600 * 1000L, PollingManager.getIntervalMillis())
        assertFalse(PollingManager.isProtocolCheckEnabled())
        assertTrue(PollingManager.isTrialProductEnabled())
        assertEquals("vip_month", PollingManager.getVipMenu()!!.commodityId)
        assertEquals("5", PollingManager.getKeyboardAdConfig()!!.switchTime)
        assertNotNull(PollingManager.getFirstUpdate())
        assertFalse(PollingManager.hasNewVersion())
    }

    @Test
    fun checkUpdateMode_offersTheNewerVersion_thenDownloadsAndOpensTheInstaller() {
        val update = server.pollingItems.getAsJsonArray("android_software_update").get(0).asJsonObject
        update.addProperty("update2v", "9.9")
        // an agreed user's modules are loaded: the activity tracker among them
        ModuleManager.getInstance().load()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        try {
            assertTrue(fetch(ignoreCache = true, isShow = true))
        } finally {
            update.addProperty("update2v", "1.0")
        }
        shadowOf(Looper.getMainLooper()).idle()
        val offer = ShadowDialog.getLatestDialog() as UpdateDialog
        offer.findViewById<View>(com.velnofen.inputmethod.user.R.id.tv_update).performClick()

        var installer: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            installer = shadowOf(activity).nextStartedActivity
            if (installer != null) break
            Thread.sleep(20)
        }
        assertEquals(Intent.ACTION_VIEW, installer!!.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertTrue(server.requests().any { it.path == "/apk/lovechat.apk" })
        assertFalse(offer.isShowing)
    }
}
