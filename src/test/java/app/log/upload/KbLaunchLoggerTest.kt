package app.log.upload

import android.util.Base64
import app.util2.MmkvStore
import com.syvadex.lovechat.server.LocalServer
import com.velnofen.xmlog.api.db.AppLogDatabase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KbLaunchLoggerTest {
    private val server = LocalServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val dao = AppLogDatabase.getInstance(app).kbLaunchLogDao()

    private fun uploads() = server.requests().filter { it.path == LogReporter.VOICE_OPEN_PATH }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun content(body: String) =
        JSONObject(String(Base64.decode(JSONObject(body).getString("rOSwHu"), Base64.DEFAULT))).getJSONArray("content")

    @Test
    fun firstLaunchOfTheDayIsUploaded_thenTheNextOnlyAtTenRows() {
        MmkvStore.remove(KbLaunchLogger.LAST_UPLOAD_DATE_KEY)
        val before = uploads().size

        KbLaunchLogger.recordLaunch(app, 3)
        waitFor("first upload done") { MmkvStore.getLong(KbLaunchLogger.LAST_UPLOAD_DATE_KEY, 0L) > 0 }
        val first = content(uploads()[before].body)
        assertEquals(1, first.length())
        assertEquals("3", first.getJSONObject(0).getString("counts"))
        assertEquals(app.packageName, first.getJSONObject(0).getString("app_name"))
        assertEquals("console-sdk-api.service-b.example", uploads()[before].host)
        assertEquals(0, dao.queryUnreportLogByCount(10).size)

        // uploaded today: the rows wait until ten are unreported
        repeat(10) { KbLaunchLogger.recordLaunch(app, 1) }
        waitFor("second upload done") { uploads().size == before + 2 && dao.queryUnreportLogCount() == 0 }
        assertEquals(10, content(uploads()[before + 1].body).length())
    }
}
