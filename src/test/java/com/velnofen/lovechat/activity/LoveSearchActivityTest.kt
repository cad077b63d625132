package com.velnofen.lovechat.activity

import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.search.page.ArticlePage
import app.core.search.page.EmojiPage
import app.core.search.page.ReplyPage
import app.fragments.CaseFragment
import app.onboarding.dialog.ToneManager
import app.onboarding.dialog.ToneSelectorDialog
import app.onboarding.dialog.UserInfoDialog
import app.user.session.UserManager
import app.util2.MmkvStore
import com.syvadex.lovechat.server.LocalServer
import com.velnofen.lovechat.R
import com.velnofen.sdk.login.SignInHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoveSearchActivityTest {
    private val server = LocalServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        MmkvStore.clearAll2()
        SignInHost.setNextAccount(SignInHost.Account().apply { userId = "u1"; token = "t1"; phone = "13800000000" })
        UserManager.login(app, null)
    }

    @After
    fun signOut() {
        SignInHost.setNextAccount(null)
        UserManager.logout()
    }

    private fun open(): LoveSearchActivity {
        val activity = Robolectric.buildActivity(LoveSearchActivity::class.java).setup().get()
        layout(activity.window.decorView)
        return activity
    }

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Runs the main looper until [done] holds (the answers arrive on other threads). */
    private fun await(activity: LoveSearchActivity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            layout(activity.window.decorView)
        }
        assertTrue(done())
    }

    private inline fun <reified T : View> page(activity: LoveSearchActivity): T {
        layout(activity.window.decorView)
        val pager = activity.binding!!.viewPager
        return (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<T>().single()
    }

    private fun list(page: View, id: Int) = page.findViewById<RecyclerView>(id)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun hotTag(activity: LoveSearchActivity, position: Int): View {
        layout(activity.window.decorView) // the tags' holders bound to their current positions
        return activity.binding!!.hotTagList.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_tag)
    }

    @Test
    fun caseTabSearchBar_opensTheSearchScreen() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CaseFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.binding.searchInput.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(LoveSearchActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun hotTag_searchesAndShowsTalksWithTheExpertReply_casesAndEmojis() {
        val activity = open()
        hotTag(activity, 0).performClick()

        assertEquals("生气了", activity.binding!!.inputEdit.text.toString())
        val replyPage = page<ReplyPage>(activity)
        await(activity) {
            texts(replyPage).containsAll(listOf("（高情商）收到你说的「生气了」", "她生气了", "对不起，是我不好，奶茶我已经买好了"))
        }
        assertEquals("生气了", server.lastRequest("App.Lover.Search")!!.params["keyword"])
        assertEquals(listOf("她生气了，三句话哄好她"), texts(list(page<ArticlePage>(activity), R.id.rv_chat_view)))
        assertEquals(listOf("生气气表情包"), texts(list(page<EmojiPage>(activity), R.id.rvEmoji)))
    }

    @Test
    fun keyboardSearchAction_withNoKeyEvent_searchesTheTypedWord() {
        val activity = open()
        val edit = activity.binding!!.inputEdit
        edit.setText("生气了")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val replyPage = page<ReplyPage>(activity)
        await(activity) { texts(replyPage).contains("（高情商）收到你说的「生气了」") }
        assertEquals("生气了", server.lastRequest("App.Lover.Search")!!.params["keyword"])
    }

    @Test
    fun search_isRefusedWhenEmpty_andAsksToSignInWhenSignedOut() {
        val activity = open()
        val searches = { server.requests().count { it.params["service"] == "App.Lover.Search" } }
        val before = searches()
        val edit = activity.binding!!.inputEdit
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals(listOf("搜索词为空"), texts(ShadowToast.getLatestToast().view!!))

        UserManager.logout()
        hotTag(activity, 1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(before, searches())
        assertEquals(View.VISIBLE, activity.binding!!.voiceToneLayout.visibility)
    }

    @Test
    fun toneCard_isSavedAsTheUserTone() {
        val activity = open()
        val page = activity.binding!!.voiceBanner.viewPager2.getChildAt(0) as RecyclerView
        val grid = page.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rv_tone_list)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(ToneManager.getTones()[2].label, ToneManager.getUserTone())
    }

    @Test
    fun toneSwitchOnTheReplyPage_asksTheExpertAgainInTheNewTone() {
        ToneManager.setUserEmotion("热恋期")
        val activity = open()
        hotTag(activity, 2).performClick()
        val replyPage = page<ReplyPage>(activity)
        await(activity) { texts(replyPage).contains("（高情商）收到你说的「看电影」") }

        replyPage.findViewById<View>(R.id.rl_tone_select).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ToneSelectorDialog
        dialog.findViewById<RecyclerView>(R.id.rv_tone)!!.also { layout(it) }.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val tone = ToneManager.getTones()[2].label
        await(activity) { texts(replyPage).contains("（$tone）收到你说的「看电影」") }
    }

    @Test
    fun clear_bringsBackTonesAndTags() {
        val activity = open()
        hotTag(activity, 0).performClick()
        activity.binding!!.clearIcon.performClick()
        assertEquals(View.VISIBLE, activity.binding!!.hotSearchKeyLayout.visibility)
        assertEquals(View.GONE, activity.binding!!.viewPager.visibility)
        assertEquals("", activity.binding!!.inputEdit.text.toString())
    }

    @Test
    fun toneSwitchWithNoPersona_walksGenderStageAndTone_thenAsksAgain() {
        val activity = open()
        hotTag(activity, 4).performClick()
        val replyPage = page<ReplyPage>(activity)
        replyPage.findViewById<View>(R.id.rl_tone_select).performClick()
        val dialog = ShadowDialog.getLatestDialog() as UserInfoDialog
        val next = dialog.findViewById<TextView>(R.id.tv_next)!!
        dialog.findViewById<View>(R.id.layout_male)!!.performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_checked)!!.visibility)
        next.performClick()
        assertTrue(!next.isEnabled)
        layout(dialog.window!!.decorView)
        dialog.findViewById<RecyclerView>(R.id.rv_emotion)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Thread.sleep(850) // Next ignores taps within 800 ms
        next.performClick()
        layout(dialog.window!!.decorView)
        dialog.findViewById<RecyclerView>(R.id.rv_tone)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Thread.sleep(850) // Next ignores taps within 800 ms
        next.performClick()

        assertEquals("暧昧期", ToneManager.getUserEmotion())
        val tone = ToneManager.getTones()[1].label
        assertEquals(tone, ToneManager.getUserTone())
        await(activity) { texts(replyPage).contains("（$tone）收到你说的「我爱你」") }
    }
}
