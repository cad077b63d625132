package com.syvadex.lovechat

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.fragments.CaseFragment
import app.ime.main.cases.CaseTabView
import com.alibaba.android.arouter.launcher.ARouter
import com.syvadex.lovechat.server.LocalServer
import app.api.ApiResponse
import app.lover.api.LoverApi
import app.net.http.HttpRequest
import app.net.http.ServiceLocator
import com.velnofen.inputmethod.bean.CheesyLoveChatListBean
import com.velnofen.inputmethod.bean.MethodInfoBean
import com.velnofen.inputmethod.bean.MethodListBean
import java.util.concurrent.LinkedBlockingQueue
import app.net.http.client.HostRedirect
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CaseScreensTest {
    private val server = LocalServer.start()

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Runs the main looper until [done] holds (the answers arrive on other threads). */
    private fun await(activity: Activity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            layout(activity.window.decorView)
        }
        assertTrue(done())
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private inline fun <reified T : Activity> started(): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private inline fun <reified T : Activity> open(extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java).apply(extras)).setup().get()

    private fun caseTab(): Pair<FragmentActivity, CaseFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CaseFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    private fun tabTitles(fragment: CaseFragment) = fragment.binding.viewPager.adapter!!.let { tabs -> (0 until tabs.count).map { tabs.getPageTitle(it).toString() } }

    @Test
    fun caseTab_hasTheServersCategoriesThenTheEmojiPacks_andATapOpensACase() {
        val (host, fragment) = caseTab()
        await(host) { fragment.binding.viewPager.adapter != null }
        assertEquals(listOf("聊天案例", "恋爱技巧", "表情包"), tabTitles(fragment))
        assertEquals(View.GONE, fragment.binding.loadingView.visibility)
        layout(host.window.decorView)
        val page = fragment.binding.viewPager.getChildAt(0) as CaseTabView
        await(host) { rows(page.binding.caseList).size == 4 }

        rows(page.binding.caseList)[1].performClick()
        val details = started<CaseDetailsActivity>()
        await(details) { details.binding.titleTv.text.toString() == "好久不见，怎么自然地开场" }
    }

    @Test
    fun caseTab_whenTheCategoriesFailToLoad_showsTheErrorWhoseRetryAsksAgain() {
        val loopback = InetAddress.getLoopbackAddress()
        System.setProperty(HostRedirect.PROPERTY, loopback.hostAddress + ":" + ServerSocket(0, 1, loopback).use { it.localPort })
        val (host, fragment) = try {
            caseTab().also { (host, _) -> await(host) { host.findViewById<View>(R.id.tv_reload)?.isShown == true } }
        } finally {
            LocalServer.start()
        }
        assertNull(fragment.binding.viewPager.adapter)

        host.findViewById<View>(R.id.tv_reload).performClick()
        await(host) { fragment.binding.viewPager.adapter != null }
        assertEquals(listOf("聊天案例", "恋爱技巧", "表情包"), tabTitles(fragment))
    }

    @Test
    fun caseDetails_showTheArticle_andNextGoesOnUntilTheCategoryEnds() {
        val details = open<CaseDetailsActivity> { putExtra("id", "c4") }
        await(details) { details.binding.titleTv.text.toString() == "她说我们不合适，还能挽回吗" }
        assertTrue(shadowOf(details.binding.webView).lastLoadDataWithBaseURL.data.contains("先接受她的感受"))

        details.binding.nextPage.performClick()
        await(details) { details.binding.titleTv.text.toString() == "他说我好讨厌，其实是在撒娇" }
        assertEquals(View.GONE, details.binding.nextPage.visibility)
    }

    @Test
    fun caseDetails_ofAnUnknownCase_showTheErrorView() {
        val details = open<CaseDetailsActivity> { putExtra("id", "nope") }
        await(details) { details.findViewById<View>(R.id.tv_reload)?.isShown == true }
        assertEquals("", details.binding.titleTv.text.toString())
    }

    @Test
    fun emoticonsList_pagesThroughThePacks_andATapOpensThePack() {
        ARouter.getInstance().build("/app/EmoticonsListActivity").navigation()
        val list = started<EmoticonsListActivity>()
        await(list) { rows(list.binding.emojiList).size == 4 }

        list.binding.smartLayout.autoLoadMore()
        await(list) { rows(list.binding.emojiList).size == 5 }
        assertEquals("2", server.lastRequest("App.Lover.GetEmojiList")!!.params["page"])

        rows(list.binding.emojiList)[4].performClick()
        val pack = started<EmoticonsDetailActivity>()
        await(pack) { pack.binding.emojiList.adapter?.itemCount == 3 }
        assertEquals("撒娇表情包", pack.binding.title.text.toString())
    }

    @Test
    fun emoticonsDetail_saveAddsThePacksPicturesToTheDevicesPictures() {
        val pack = open<EmoticonsDetailActivity> { putExtra("id", "e5") }
        await(pack) { pack.binding.emojiList.adapter?.itemCount == 3 }

        pack.binding.saveEmoji.performClick()
        await(pack) { ShadowToast.getLatestToast() != null }
        assertEquals(listOf("表情包已保存到相册"), texts(ShadowToast.getLatestToast().view!!))
        val saved = shadowOf(pack.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(listOf("image/png", "image/png", "image/png"), saved.map { it.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE) })
    }

    private fun <T> call(send: (HttpRequest.Callback) -> HttpRequest): T? {
        val answer = LinkedBlockingQueue<Any>()
        send(object : HttpRequest.Callback {
            override fun onDataSuccess(request: HttpRequest?) { answer.put(request!!.getResponse()) }
            override fun onDataError(request: HttpRequest?, error: HttpRequest.DataError?): Boolean { answer.put(error!!); return true }
        }).execute()
        @Suppress("UNCHECKED_CAST")
        return (answer.poll(10, TimeUnit.SECONDS) as? ApiResponse<T>)?.getResponseData()
    }

    @Test
    fun loverApi_givesTheMethods_aMethodsText_andPagesOfTheChat() {
        val api = ServiceLocator.getProxy(LoverApi::class.java)
        val methods = call<MethodListBean> { api.getMethodList(it) }!!.list!!
        assertEquals(listOf("聊天开场", "约会邀约", "化解矛盾"), methods.map { it.title })
        assertEquals(5, methods[0].list!!.size)
        assertEquals("约会邀约：约出来的技巧", call<MethodInfoBean> { api.getMethodInfo(2, it) }!!.content)
        assertNull(call<MethodInfoBean> { api.getMethodInfo(9, it) })
        val page2 = call<CheesyLoveChatListBean> { api.getChatList("2", it) }!!
        assertEquals("好呀，几点", page2.list!![1].content)
        assertEquals(3, page2.page!!.total)
    }
}
