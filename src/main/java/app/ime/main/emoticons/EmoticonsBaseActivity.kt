package app.ime.main.emoticons

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.binding.EmoticonsListBinding
import app.main.base.activity.BaseActivity
import app.router.core.api.launcher.RouteFacade
import com.velnofen.inputmethod.service.CaseApi
import com.velnofen.inputmethod.service.EmojiItemDetail
import com.velnofen.inputmethod.service.EmojiListData
import com.velnofen.inputmethod.service.PagedLoader
import emoji.ui.adapter.EmojiPickerAdapter

/** All emoji packs, paged; a pack opens its details, the search bar opens the love-chat search. */
open class EmoticonsBaseActivity : BaseActivity() {
    lateinit var binding: EmoticonsListBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmoticonsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pageBack.setOnClickListener { finish() }
        binding.searchInput.setOnClickListener { RouteFacade.router().build("/search/LoveSearchActivity").navigation(this) }
        val adapter = EmojiPickerAdapter(mutableListOf())
        adapter.itemClickListener = { position, list ->
            RouteFacade.router().build("/app/EmoticonsDetailActivity").withString("id", list[position].id).navigation(this)
        }
        binding.emojiList.layoutManager = LinearLayoutManager(this)
        binding.emojiList.adapter = adapter
        PagedLoader<EmojiItemDetail>(binding.smartLayout, binding.loadingView, { page, done ->
            CaseApi.load<EmojiListData>({ CaseApi.api.getEmojiList(page, it) }) { done(it?.list, it?.page) }
        }) { items, append -> if (append) adapter.appendItems(items) else adapter.replaceItems(items) }.start()
    }
}
