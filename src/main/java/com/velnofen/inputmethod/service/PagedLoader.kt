package com.velnofen.inputmethod.service

import app.ui.refresh.RetryHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velnofen.ui.loadingview.BaseLoadingView
import lib.common.loading.state.ErrorState

/**
 * A paged list under a SmartRefreshLayout: page 1 at start and on pull-down, the next page on
 * pull-up until the last. The loading view shows while page 1 loads and when it fails (reload retries).
 */
class PagedLoader<T>(
    private val refresh: SmartRefreshLayout,
    private val loading: BaseLoadingView,
    private val fetch: (page: Int, done: (items: List<T>?, info: PageInfo?) -> Unit) -> Unit,
    private val show: (items: List<T>, append: Boolean) -> Unit
) {
    private var page = 1

    init {
        refresh.setOnRefreshListener { load(1) }
        refresh.setOnLoadMoreListener { load(page + 1) }
        loading.setRetryHandler(object : RetryHandler {
            override fun doDataRetry() = load(1)
        })
    }

    fun start() {
        loading.visibility = android.view.View.VISIBLE
        loading.setLoadingState()
        load(1)
    }

    private fun load(wanted: Int) {
        fetch(wanted) { items, info ->
            refresh.finishRefresh()
            refresh.finishLoadMore()
            if (items == null) {
                if (wanted == 1) loading.setErrorState(ErrorState(1, 0, ""))
                return@fetch
            }
            loading.visibility = android.view.View.GONE
            page = wanted
            show(items, wanted > 1)
            refresh.setEnableLoadMore(info != null && info.curPage < info.total)
        }
    }
}
