package app.vip.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.WindowManager
import com.google.gson.JsonParser
import androidx.fragment.app.FragmentActivity
import app.fragments.MineFragment
import app.vip.binding.VipDialogBinding
import app.vip.binding.VipGetDialogBinding
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import com.xm.xmlog.XMLogManager
import app.vip.message.MessageStore
import app.base.module.ModuleManager
import com.syvadex.lovechat.mine.activity.MessageActivity
import java.time.Duration
import android.view.View
import android.widget.TextView
import app.config.model.PollingManager
import app.config.model.ServerTimeClock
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
        // unsynced again: a clock synced under one test's Robolectric clock is wrong under the next
        ServerTimeClock.serverTimeOffset = 0
    }

    @Before
    fun setUp() {
        // the buy button's endless pulse animation would keep an unpaused Choreographer busy forever
        ShadowChoreographer.setPaused(true)
        MmkvStore.clearAll2()
        loadConfig()
        SignInHost.setNextAccount(SignInHost.Account().apply { userId = "u1"; token = "t1"; phone = "13800000000" })
        UserManager.login(app, null)
    }

    private fun loadConfig() {
        PollingManager.setCachedConfig(null)
        val done = CountDownLatch(1)
        PollingManager.requestConfig(app, true) { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    private fun openVipPage(): VipStayActivity {
        ARouter.getInstance().build("/vip/VipActivity").navigation()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        return Robolectric.buildActivity(VipStayActivity::class.java, started).setup().get()
    }

    private fun <T : Activity> started(type: Class<T>): T {
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the network thread answer and the main looper (and its delayed posts) run until [done]. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertTrue(done())
    }

    private fun signIn(account: SignInHost.Account.() -> Unit) {
        SignInHost.setNextAccount(SignInHost.Account().apply { userId = "u1"; token = "t1"; phone = "13800000000" }.apply(account))
        UserManager.login(app, null)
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
        SignInHost.setNextAccount(SignInHost.Account().apply {
            userId = "u1"; token = "t1"; phone = "13800000000"; vipStatus = "1"; orderId = "vip_year"; expireMillis = 4102488000000L
        })
        PayRequester.setNextPaid(true)

        buyAndConfirm(page)

        assertEquals("vip_year_wx", PayRequester.getLastCommodityId())
        assertEquals("WXPAY", PayRequester.getLastPayType())
        assertTrue(UserManager.isVipActive())
        // the notice for the order just paid is in the message centre
        assertTrue(MessageStore.loadMessages()[0].content.startsWith("您已成功开通年度会员，2100-01-01"))
    }

    @Test
    fun manageEntry_unsubscribesOnTheServer_untilTheAccountHasNoVip() {
        signIn { vipStatus = "1"; signId = "c1" }
        openVipPage().findViewById<View>(R.id.tv_sign_manage).performClick()
        val manage = started(VipManageActivity::class.java)
        assertEquals("开通会员（已订阅）", manage.binding.tvPayTitle.text.toString())
        SignInHost.setNextAccount(SignInHost.Account().apply { userId = "u1"; token = "t1"; phone = "13800000000" })

        manage.binding.btnPay.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_unsub_vip).performClick()

        waitFor { manage.binding.tvPayTitle.text.toString() == "开通会员" }
        assertEquals("u1", server.lastRequest("App.Vip.Unsubscribe").params["id"])
        assertFalse(UserManager.isVipActive())
    }

    @Test
    fun uninstallOffer_showsTheLowPrice_andItsPurchaseEndsUnpaid() {
        val page = Robolectric.buildActivity(UninstallStayActivity::class.java).setup().get()
        assertEquals("17元", page.findViewById<TextView>(R.id.tv_discount).text.toString())

        page.findViewById<View>(R.id.iv_pay).performClick()

        assertEquals("vip_low_year", PayRequester.getLastCommodityId())
        assertEquals("ALIPAY", PayRequester.getLastPayType())
        assertFalse(UserManager.isVipActive())
        assertFalse(page.isFinishing)
    }

    @Test
    fun uninstallOffer_paid_goesOnToTheMainScreen() {
        val page = Robolectric.buildActivity(UninstallStayActivity::class.java).setup().get()
        SignInHost.setNextAccount(SignInHost.Account().apply {
            userId = "u1"; token = "t1"; phone = "13800000000"; vipStatus = "1"; orderId = "vip_low_year"; expireMillis = 4102488000000L
        })
        PayRequester.setNextPaid(true)

        page.findViewById<View>(R.id.iv_pay).performClick()

        assertEquals("vip_low_year", PayRequester.getLastCommodityId())
        assertTrue(UserManager.isVipActive())
        assertEquals("com.syvadex.lovechat.MainActivity", shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(page.isFinishing)
    }

    /** The 我的 tab of a user who agreed earlier: the Application has loaded the modules (the ad layer among them). */
    private fun mineTab(): FragmentActivity {
        ModuleManager.getInstance().load()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        return host
    }

    @Test
    fun mineService_forANonVip_offersJoiningVip() {
        val host = mineTab()

        host.findViewById<View>(R.id.mine_service).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_join_vip).performClick()

        started(VipStayActivity::class.java)
    }

    @Test
    fun vipUserCard_showsTheExpiry_andWithoutAContractOnlyTipsAboutUnsubscribing() {
        signIn { nickName = "小明"; vipStatus = "1"; expireMillis = 4102488000000L }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = VipDialogBinding.inflate(host.layoutInflater).userInfo
        assertEquals("小明", card.findViewById<TextView>(R.id.tv_user_nick).text.toString())
        assertEquals("2100-01-01到期", card.findViewById<TextView>(R.id.tv_validate).text.toString())

        card.findViewById<View>(R.id.text_action).performClick()

        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok))
    }

    @Test
    fun mineTab_bringsTheServersNoticesIntoTheMessageCentre() {
        val host = mineTab()
        waitFor { host.findViewById<View>(R.id.iv_dot).visibility == View.VISIBLE }

        host.findViewById<View>(R.id.mine_message).performClick()
        started(MessageActivity::class.java)
        assertEquals(View.GONE, host.findViewById<View>(R.id.iv_dot).visibility)

        assertEquals("我们更新了隐私政策，请查看。", MessageStore.getMessages().first { it.id == "101" }.content)
    }

    @Test
    fun vipReportKeys_registeredAtStart_nameTheFreeVipPopupsButtons() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AnalyticsRegistry.trackClick(VipGetDialogBinding.inflate(host.layoutInflater).openVipText)
        ShadowLooper.idleMainLooper()
        val log = XMLogManager.getInstance().reportedLogs.last()
        assertEquals("HomePage_FreeVIP" to "Buy", log.actid to log.subactid)
    }

    @Test
    fun vipPage_isSecure_andBackOffersTheStayDialogOnceADay() {
        val items = server.pollingItems
        server.pollingItems = items.deepCopy().apply { add("stay_pop", JsonParser.parseString("""[{"new_unshow_time": "0"}]""")) }
        try {
            loadConfig()
        } finally {
            server.pollingItems = items
        }
        // the framework's "today" (DateUtils) reads Robolectric's clock: bring it to the present
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000)
        val page = openVipPage()
        assertTrue(page.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        page.onBackPressed()
        assertFalse(page.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
