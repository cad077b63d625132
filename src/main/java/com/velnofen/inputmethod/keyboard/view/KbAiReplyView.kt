package com.velnofen.inputmethod.keyboard.view

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.chat.request.ChatCallback
import app.chat.request.ChatRepository
import app.ime.keyboard.input.result.KeyboardResult
import app.keyboard.binding.AiReplyBinding
import app.keyboard.binding.AiReplyPageBinding
import app.keyboard.ui.KeyboardManager
import app.keyboard.ui.PanelContract
import app.main.onboarding.dialog.model.AiReplyItem
import app.onboarding.dialog.ToneManager
import app.onboarding.dialog.adapter.ItemClickListener
import app.toast.ToastUtil
import com.velnofen.inputmethod.keyboard.R
import keyboard.aireply.AiReplyAdapter
import keyboard.input.KeyboardMode

/**
 * The keyboard's AI reply panel: the other person's message is pasted into the bar, a tone is
 * picked from the paged tone list, and the reply from ChatRepository.sendChat is committed to the
 * editor. One request at a time; its row shows the loading animation until the reply arrives.
 */
class KbAiReplyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PanelContract.KeyboardPanel {

    private lateinit var binding: AiReplyBinding
    private val adapters = mutableListOf<AiReplyAdapter>()
    private var sending = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AiReplyBinding.bind(this)
        binding.pasteText.setOnClickListener { paste() }
        binding.cleanText.setOnClickListener { binding.pasteContentText.text = "" }
        binding.deleteText.setOnClickListener { sendKey(KeyboardMode.modeCodeMinus2, null) }
        binding.actionText.setOnClickListener { sendKey(KeyboardMode.modeCodeMinus7, null) }
    }

    private fun setupPages() {
        adapters.clear()
        val pages = ToneManager.getTones().chunked(PAGE_SIZE)
        binding.tonePager.adapter = TonePagerAdapter(pages)
        binding.tabLayout.setViewPager(binding.tonePager)
    }

    private fun paste() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            binding.pasteContentText.text = clip.getItemAt(0).coerceToText(context)
        }
    }

    private fun onToneClick(adapter: AiReplyAdapter, tone: String, position: Int) {
        val message = binding.pasteContentText.text.toString()
        if (message.isBlank()) {
            ToastUtil.show(context, context.getString(R.string.chat_need_message))
            return
        }
        if (sending) return
        sending = true
        adapter.selectPosition(position)
        ChatRepository.sendChat(tone, message, AnswerToEditor(context) {
            sending = false
            adapter.clearSelection()
        })
    }

    override fun onConfigChanged(config: MutableMap<String, Any>?) {}

    // The tone list follows the stored gender, so it is rebuilt each time the panel shows.
    override fun onShow() {
        setupPages()
    }

    override fun onHidden() {}

    override fun onDestroy() {}

    private inner class TonePagerAdapter(private val pages: List<List<AiReplyItem>>) : PagerAdapter() {
        override fun getCount() = pages.size

        override fun getPageTitle(position: Int): CharSequence =
            context.getString(R.string.chat_tone_page, position + 1)

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = AiReplyPageBinding.inflate(android.view.LayoutInflater.from(context), container, false)
            val adapter = AiReplyAdapter()
            adapters.add(adapter)
            adapter.setItems(pages[position])
            adapter.setOnItemClickListener(object : ItemClickListener<String> {
                override fun onItemClick(item: String, position: Int) = onToneClick(adapter, item, position)
            })
            page.pageView.layoutManager = GridLayoutManager(context, COLUMNS)
            page.pageView.adapter = adapter
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    companion object {
        private const val COLUMNS = 4
        private const val PAGE_SIZE = 8
    }
}

/** Hands a key (and the text it commits) to the keyboard, as its keys do. */
internal fun sendKey(code: Int, text: String?) {
    val result = KeyboardResult.create(KeyboardResult.TYPE_TEXT, code)
    result.setText(text)
    KeyboardManager.getInstance().resultListener?.onResult(result)
}

/** A chat answer for the panels: [done] runs first, then the answer goes to the editor, or a failure is told. */
internal class AnswerToEditor(private val context: Context, private val done: () -> Unit) : ChatCallback {
    override fun onResult(result: String) {
        done()
        sendKey(KeyboardMode.modeCodeMinus100, result)
    }

    override fun onError() {
        done()
        ToastUtil.show(context, context.getString(R.string.chat_failed))
    }
}
