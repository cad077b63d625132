package app.ime.main.cases

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.binding.CaseItemDetailBinding
import app.chat.ui.binding.CaseTabViewBinding
import app.router.core.api.launcher.RouteFacade
import com.bumptech.glide.Glide
import com.velnofen.inputmethod.service.CaseApi
import com.velnofen.inputmethod.service.CaseListData
import com.velnofen.inputmethod.service.CaseListDetail
import com.velnofen.inputmethod.service.EmojiItemDetail
import com.velnofen.inputmethod.service.EmojiListData
import com.velnofen.inputmethod.service.PagedLoader
import com.velnofen.ui.loadingview.BaseLoadingView
import emoji.ui.adapter.EmojiPickerAdapter

/**
 * One page of the case tab, paged: the cases of category [code] (a tap opens the case), or with no
 * code the emoji packs (a tap opens the pack).
 */
class CaseTabView(context: Context, code: String?) : FrameLayout(context) {
    val binding = CaseTabViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val loading = BaseLoadingView(context).also { addView(it) }

    init {
        binding.caseList.layoutManager = LinearLayoutManager(context)
        if (code == null) showEmojis() else showCases(code)
    }

    private fun showCases(code: String) {
        val adapter = CaseListAdapter()
        binding.caseList.adapter = adapter
        PagedLoader<CaseListDetail>(binding.smartLayout, loading, { page, done ->
            CaseApi.load<CaseListData>({ CaseApi.api.getCaseList(code, page, it) }) { done(it?.list, it?.page) }
        }) { items, append ->
            if (!append) adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }.start()
    }

    private fun showEmojis() {
        val adapter = EmojiPickerAdapter(mutableListOf())
        adapter.itemClickListener = { position, list ->
            RouteFacade.router().build("/app/EmoticonsDetailActivity").withString("id", list[position].id).navigation(context)
        }
        binding.caseList.adapter = adapter
        PagedLoader<EmojiItemDetail>(binding.smartLayout, loading, { page, done ->
            CaseApi.load<EmojiListData>({ CaseApi.api.getEmojiList(page, it) }) { done(it?.list, it?.page) }
        }) { items, append -> if (append) adapter.appendItems(items) else adapter.replaceItems(items) }.start()
    }

    private class CaseListAdapter : RecyclerView.Adapter<CaseListAdapter.Holder>() {
        val items = mutableListOf<CaseListDetail>()

        class Holder(val binding: CaseItemDetailBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CaseItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.caseName.text = item.title
            Glide.with(holder.itemView.context).load(item.coverUrl).into(holder.binding.caseIcon)
            holder.itemView.setOnClickListener {
                RouteFacade.router().build("/app/CaseDetailsActivity").withString("id", item.id).navigation(it.context)
            }
        }

        override fun getItemCount() = items.size
    }
}
