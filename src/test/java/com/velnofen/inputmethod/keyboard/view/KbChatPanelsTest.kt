package com.velnofen.inputmethod.keyboard.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.ui.KeyboardManager
import app.onboarding.dialog.ToneManager
import com.syvadex.lovechat.server.LocalServer
import com.velnofen.inputmethod.keyboard.KeyboardHost
import com.velnofen.inputmethod.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KbChatPanelsTest {
    private val server = LocalServer.start()

    private fun openPanel(host: KeyboardHost, toolbarId: Int): View {
        host.click(host.service.window.window!!.decorView.findViewById(toolbarId))
        val panel = KeyboardManager.getInstance().currentView!!
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        panel.layout(0, 0, panel.measuredWidth, panel.measuredHeight)
        return panel
    }

    private fun clickRow(list: RecyclerView, position: Int, host: KeyboardHost) {
        host.click(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun awaitText(host: KeyboardHost): String {
        val end = System.currentTimeMillis() + 10_000
        while (host.text().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        return host.text()
    }

    @Test
    fun aiReplyPanel_sendsThePastedMessageWithTheTappedTone_andCommitsTheReply() {
        ToneManager.setGender(ToneManager.GENDER_MALE)
        ToneManager.setUserEmotion("暧昧期")
        val host = KeyboardHost.start()
        val panel = openPanel(host, R.id.iv_ai_reply) as KbAiReplyView
        (host.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("msg", "今晚吃什么"))
        host.click(panel.findViewById(R.id.tv_paste))

        val page = panel.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_tone).getChildAt(0) as RecyclerView
        clickRow(page, 0, host)

        assertEquals("（斩男绿茶）收到你说的「今晚吃什么」", awaitText(host))
        assertEquals("女性|暧昧期|斩男绿茶|男性|今晚吃什么", server.lastRequest("App.Aichat.DoChat")!!.params["prompt"])
        assertEquals("2", server.lastRequest("App.Aichat.DoChat")!!.params["type"])
    }

    @Test
    fun aiReplyPanel_withNothingPasted_sendsNothing() {
        val host = KeyboardHost.start()
        val panel = openPanel(host, R.id.iv_ai_reply)
        val before = server.requests().size
        val page = panel.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_tone).getChildAt(0) as RecyclerView
        clickRow(page, 0, host)
        assertEquals(before, server.requests().size)
        assertEquals("", host.text())
    }

    @Test
    fun prologuePanel_asksForAnOpenerInThePickedStyle_andCommitsIt() {
        val host = KeyboardHost.start()
        val panel = openPanel(host, R.id.iv_prologue)
        assertTrue(panel is KbPrologueView)
        clickRow(panel.findViewById(R.id.rv_prologue), 1, host)

        assertEquals("重新开场", awaitText(host))
        assertEquals("男性|重新开场", server.lastRequest("App.Aichat.DoChat")!!.params["prompt"])
        assertEquals("1", server.lastRequest("App.Aichat.DoChat")!!.params["type"])
    }
}
