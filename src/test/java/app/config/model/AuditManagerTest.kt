package app.config.model

import android.app.Application
import android.os.Bundle
import app.util2.MmkvStore
import com.syvadex.lovechat.server.LocalServer
import com.xm.xmcommon.base.XMGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AuditManagerTest {
    private val server = LocalServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun packaging(vararg values: Pair<String, String>) {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        info.metaData = Bundle().apply { values.forEach { putString(it.first, it.second) } }
    }

    @Test
    fun auditState_followsReviewHoursServerClockAndControlState() {
        MmkvStore.clearAll2()
        XMGlobal.setup(app, XMGlobal.getConfig())
        // no review hours packed in: the app is out of review for good
        packaging()
        AuditManager.initAuditState()
        assertEquals(AuditManager.STATE_HIDDEN, AuditManager.getAuditState())

        // built an hour ago with 24 review hours, judged on the server's clock
        MmkvStore.clearAll2()
        val done = CountDownLatch(1)
        PollingManager.requestConfig(app, ignoreCache = true) { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        val builtAt = ServerTimeClock.getCurrentTime() - 3600_000L
        packaging("buildTime" to builtAt.toString(), "checkTime" to "24")
        AuditManager.initAuditState()
        assertEquals(AuditManager.STATE_SHOWN, AuditManager.getAuditState())

        // with review "time" instead of "checkTime", the server's app_audit switch ("false") decides
        packaging("buildTime" to builtAt.toString(), "time" to "24")
        assertEquals(AuditManager.STATE_HIDDEN, AuditManager.getAuditState())
    }
}
