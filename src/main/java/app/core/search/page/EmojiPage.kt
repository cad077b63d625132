package app.core.search.page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.model2.ChatResponse
import app.chat.ui.EmojiDetailAdapter
import app.chat.ui.binding2.EmojiSearchBinding
import app.router.core.api.launcher.RouteFacade

/** The "表情包" tab: the found emoji packs; a tap opens the pack. */
class EmojiPage(context: Context) : FrameLayout(context) {
    private val binding = EmojiSearchBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = EmojiDetailAdapter(mutableListOf())

    init {
        binding.emojiRecycler.layoutManager = LinearLayoutManager(context)
        binding.emojiRecycler.adapter = adapter
        adapter.itemClickListener = { position, items ->
            RouteFacade.router().build("/app/EmoticonsDetailActivity").withString("id", items[position].id).navigation(context)
        }
    }

    fun setResult(result: ChatResponse?) {
        val emojis = result?.emojis.orEmpty()
        adapter.updateData(emojis.toMutableList())
        showEmpty(binding.loadingView, emojis.isEmpty())
    }

    fun reset() {
        adapter.updateData(mutableListOf())
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setLoadingState()
    }
}
