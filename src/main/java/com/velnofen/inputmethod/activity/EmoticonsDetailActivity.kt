package com.velnofen.inputmethod.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.ui.binding.EmoticonsDetailBinding
import app.main.base.activity.BaseActivity
import app.ui.refresh.RetryHandler
import com.velnofen.inputmethod.service.CaseApi
import com.velnofen.inputmethod.service.EmojiDetail
import emoji.ui.adapter.EmoticonPicAdapter
import lib.common.loading.state.ErrorState

/** One emoji pack (extra "id"): its name and its pictures in a 4-column grid. */
open class EmoticonsDetailActivity : BaseActivity() {
    lateinit var binding: EmoticonsDetailBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmoticonsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pageBackIcon.setOnClickListener { finish() }
        binding.emojiList.layoutManager = GridLayoutManager(this, 4)
        binding.loadingView.setRetryHandler(object : RetryHandler {
            override fun doDataRetry() = load()
        })
        load()
    }

    private fun load() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setLoadingState()
        CaseApi.load<EmojiDetail>({ CaseApi.api.getEmojiDetail(intent.getStringExtra("id").orEmpty(), it) }) { detail ->
            if (isFinishing) return@load
            if (detail == null) {
                binding.loadingView.setErrorState(ErrorState(1, 0, ""))
                return@load
            }
            binding.loadingView.visibility = View.GONE
            binding.title.text = detail.title
            binding.emojiName.text = detail.descriptionDetail ?: detail.title
            binding.emojiList.adapter = EmoticonPicAdapter(detail.emoticons.orEmpty())
        }
    }
}
