package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.widget.recycler.BaseAdapter
import app.common.widget.recycler.BaseViewHolder
import app.keyboard.binding.CandidateWordsBinding
import app.keyboard.binding.CandidateWordsItemBinding
import app.keyboard.ime.input.model.CandidateWord
import app.keyboard.ui.KeyboardManager

// 候选词条：一行候选词，更多（全部候选词面板）和关闭
class ImCandidateWordsSimpleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onCandidateClick(index: Int)

        fun onCandidatesClose()
    }

    var listener: Listener? = null
    private val binding: CandidateWordsBinding
    private val adapter = WordsAdapter()
    private var words: List<String> = emptyList()

    init {
        orientation = HORIZONTAL
        binding = CandidateWordsBinding.inflateInto(LayoutInflater.from(context), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> listener?.onCandidateClick(position) }
        binding.moreCandidateIcon.setOnClickListener { showAll() }
        binding.closeCandidateIcon.setOnClickListener { listener?.onCandidatesClose() }
    }

    fun setCandidates(candidates: List<String>) {
        words = candidates
        adapter.setData(candidates)
        binding.recyclerView.scrollToPosition(0)
        visibility = if (candidates.isEmpty()) GONE else VISIBLE
    }

    private fun showAll() {
        val all = ArrayList(words.mapIndexed { index, word -> CandidateWord(index, word) })
        // The panel closes itself and shows this strip after its click listener returns, so the
        // choice is posted: the strip it leads to (maybe empty) is the one left showing.
        KeyboardManager.getInstance().showCandidatePanel(all) { word -> post { listener?.onCandidateClick(word.index) } }
    }

    private class WordsAdapter : BaseAdapter<String, WordHolder>() {
        override fun onCreateItemHolder(parent: ViewGroup, viewType: Int) =
            WordHolder(CandidateWordsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

        override fun onBindItem(holder: WordHolder, item: String, position: Int) {
            holder.text.text = item
        }
    }

    private class WordHolder(val text: TextView) : BaseViewHolder(text)
}
