package com.velnofen.inputmethod.activity

import android.os.Bundle
import android.view.View
import app.chat.ui.binding.CaseDetailsBinding
import app.main.base.activity.BaseActivity
import app.ui.refresh.RetryHandler
import com.velnofen.inputmethod.service.CaseApi
import com.velnofen.inputmethod.service.CaseDetail
import lib.common.loading.state.ErrorState

/** One case article (extra "id") in a web view; "next" opens the next case of its category. */
open class CaseDetailsActivity : BaseActivity() {
    lateinit var binding: CaseDetailsBinding
        private set
    private var caseId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CaseDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pageBack.setOnClickListener { finish() }
        binding.loadingView.setRetryHandler(object : RetryHandler {
            override fun doDataRetry() = load(caseId)
        })
        load(intent.getStringExtra("id").orEmpty())
    }

    private fun load(id: String) {
        caseId = id
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setLoadingState()
        CaseApi.load<CaseDetail>({ CaseApi.api.getCaseDetail(id, it) }) { detail ->
            if (isFinishing) return@load
            if (detail == null) {
                binding.loadingView.setErrorState(ErrorState(1, 0, ""))
                return@load
            }
            binding.loadingView.visibility = View.GONE
            binding.titleTv.text = detail.title
            binding.webView.loadDataWithBaseURL(null, detail.content, "text/html", "utf-8", null)
            binding.nextPage.visibility = if (detail.nextId.isEmpty()) View.GONE else View.VISIBLE
            binding.nextPage.setOnClickListener { load(detail.nextId) }
        }
    }
}
