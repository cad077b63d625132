package analytics.sdk

import android.app.Activity
import android.app.Application
import app.onboarding.dialog.ActivityTracker
import app.util2.MmkvStore
import com.xm.xmcommon.XMCommonManager
import device.oaid.OaidHelper
import com.xm.xmcommon.base.XMGlobal
import com.xm.xmlog.XMLogManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsSdkTest {
    @Test
    fun moduleStart_preInitsOnAttach_startsTheSdksOnLoad_andForwardsAttributionOnce() {
        val app = RuntimeEnvironment.getApplication()
        MmkvStore.remove("src_success")
        val forwarded = mutableListOf<String>()
        AnalyticsSdk.setAttributionListener { s, _ -> forwarded += s }
        val sdk = AnalyticsSdk()

        sdk.attach(app)
        assertTrue(XMGlobal.getContext() is Application)
        sdk.load()
        assertTrue(sdk.isInitialized && XMCommonManager.getInstance().isInitialized && XMLogManager.getInstance().isInitialized)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, ActivityTracker.currentActivity())

        XMGlobal.getConfig().attributionInfoListener.callback("src1", "")
        XMGlobal.getConfig().attributionInfoListener.callback("src2", "")
        assertEquals(listOf("src1"), forwarded)
    }

    @Test
    fun deviceIds_askTheMsaSdkWithThePackagesCertificate() {
        var answered: Boolean? = null
        OaidHelper().getDeviceIds(RuntimeEnvironment.getApplication()) { isSupport, _ -> answered = isSupport }
        assertEquals("com.syvadex.lovechat.cert.pem", OaidHelper.certName)
        assertEquals(false, answered)
    }
}
