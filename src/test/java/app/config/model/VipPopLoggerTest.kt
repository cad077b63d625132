package app.config.model

import android.util.Base64
import app.util2.MmkvStore
import com.syvadex.lovechat.server.LocalServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipPopLoggerTest {
    private val server = LocalServer.start()

    private fun records(type: String) = server.requests()
        .filter { it.path.startsWith("/gamefunction_logs/") }
        .map { JSONObject(String(Base64.decode(JSONObject(it.body).getString("rOSwHu"), Base64.DEFAULT))) }
        .filter { it.optString("type") == type }

    @Test
    fun firstVipPopShowIsUploadedWithTheCachedPollingTimes_onlyOnce() {
        MmkvStore.remove(VipPopLogger.SHOW_LOG_KEY)
        VipPopLogger.recordPollingInfo(100L, 250L, "home", "src7")
        VipPopLogger.recordVipPopShow("c1", "9.9", 300L)
        VipPopLogger.recordVipPopShow("c2", "19.9", 400L)

        val end = System.currentTimeMillis() + 10_000
        while (records("vippop_show").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(300)
        val sent = records("vippop_show")
        assertEquals(1, sent.size)
        assertEquals("c1", sent[0].getString("vippop_commodityId"))
        assertEquals(250L, sent[0].getLong("polling_endtime"))
        assertEquals("src7", sent[0].getString("polling_srcqid"))
        assertTrue(sent[0].has("vippop_showtime"))
    }
}
