package app.core.search.page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.model2.ChatResponse
import app.chat.ui.CaseDetailAdapter
import app.chat.ui.binding2.CaseSearchBinding
import app.router.core.api.launcher.RouteFacade
import com.velnofen.lovechat.R
import lib.common.loading.state.ErrorState

/** The "文章教程" tab: the found cases; a tap opens the case details. */
class ArticlePage(context: Context) : FrameLayout(context) {
    private val binding = CaseSearchBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = CaseDetailAdapter(mutableListOf())

    init {
        binding.chatList.layoutManager = LinearLayoutManager(context)
        binding.chatList.adapter = adapter
        adapter.onItemClickListener = { position, list ->
            RouteFacade.router().build("/app/CaseDetailsActivity").withString("id", list[position].id).navigation(context)
        }
    }

    fun setResult(result: ChatResponse?) {
        val cases = result?.cases.orEmpty()
        adapter.replaceItems(cases)
        showEmpty(binding.loadingView, cases.isEmpty())
    }

    fun reset() {
        adapter.replaceItems(emptyList())
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setLoadingState()
    }
}

/** Shows "nothing found" on the page's loading view, or hides it. */
internal fun showEmpty(view: com.velnofen.ui.loadingview.BaseLoadingView, empty: Boolean) {
    view.visibility = if (empty) View.VISIBLE else View.GONE
    if (empty) view.setErrorState(ErrorState(0, 0, view.context.getString(R.string.chat_search_empty)))
}
