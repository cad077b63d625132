package app.vip.ui

import android.app.Application
import android.view.View
import android.widget.TextView
import app.config.model.PollingManager
import app.core.pay.PayRequester
import app.user.session.UserManager
import app.util2.MmkvStore
import com.alibaba.android.arouter.launcher.ARouter
import com.syvadex.lovechat.R
import com.syvadex.lovechat.server.LocalServer
import com.velnofen.inputmethod.vip.view.VipPay
import com.velnofen.sdk.login.SignInHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VipStayActivityTest {
    private val server = LocalServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        SignInHost.setNextAccount(null)
        UserManager.logout()
    }

    @Before
    fun setUp() {
        // the buy button's endless pulse animation would keep an unpaused Choreographer busy forever
        ShadowChoreographer.setPaused(true)
        MmkvStore.clearAll2()
        PollingManager.setCachedConfig(null)
        val done = CountDownLatch(1)
        PollingManager.requestConfig(app, true) { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        SignInHost.setNextAccount(SignInHost.Account().apply { userId = "u1"; token = "t1"; phone = "13800000000" })
        UserManager.login(app, null)
    }

    private fun openVipPage(): VipStayActivity {
        ARouter.getInstance().build("/vip/VipActivity").navigation()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        return Robolectric.buildActivity(VipStayActivity::class.java, started).setup().get()
    }

    private fun buyAndConfirm(page: VipStayActivity) {
        page.findViewById<View>(R.id.fl_buy).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun vipPage_showsTheThreeCommodities_andAPurchaseEndsUnpaid() {
        val page = openVipPage()
        val pay = page.findViewById<VipPay>(R.id.vip_pay)
        assertEquals(listOf("vip_auto_month", "vip_quarter", "vip_year"), pay.orderList.map { it.goods?.commodityId })
        assertEquals("首月仅需9.9元", page.findViewById<TextView>(R.id.tv_order_tip).text.toString())

        buyAndConfirm(page)

        assertEquals("vip_auto_month", PayRequester.getLastCommodityId())
        assertEquals("ALIPAY", PayRequester.getLastPayType())
        assertFalse(UserManager.isVipActive())
    }

    @Test
    fun paidByWechat_sendsTheWechatCommodityId_andRefreshesTheUser() {
        val page = openVipPage()
        page.findViewById<View>(R.id.order3).performClick()
        assertTrue(page.findViewById<View>(R.id.wechat_pay).isSelected)
        SignInHost.setNextAccount(SignInHost.Account().apply { userId = "u1"; token = "t1"; phone = "13800000000"; vipStatus = "1" })
        PayRequester.setNextPaid(true)

        buyAndConfirm(page)

        assertEquals("vip_year_wx", PayRequester.getLastCommodityId())
        assertEquals("WXPAY", PayRequester.getLastPayType())
        assertTrue(UserManager.isVipActive())
    }
}
