package com.syvadex.lovechat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.fragments.CaseFragment
import app.ime.main.cases.CaseTabView
import com.alibaba.android.arouter.launcher.ARouter
import com.syvadex.lovechat.server.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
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

    @Test
    fun caseTab_listsTheCategorysCases_andATapOpensTheCase() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CaseFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        layout(host.window.decorView)
        val page = fragment.binding.viewPager.getChildAt(0) as CaseTabView
        await(host) { rows(page.binding.caseList).size == 4 }
        assertEquals("1", server.lastRequest("App.Lover.GetCaseList")!!.params["page"])

        rows(page.binding.caseList)[1].performClick()
        val details = started<CaseDetailsActivity>()
        await(details) { details.binding.titleTv.text.toString() == "好久不见，怎么自然地开场" }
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
}
