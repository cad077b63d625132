package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.chat.ui.binding.SearchFragmentBinding
import app.home.tabs.TabPageProvider
import app.ime.main.cases.CaseTabView
import app.router.core.api.launcher.RouteFacade
import app.ui.refresh.RetryHandler
import com.velnofen.inputmethod.service.CaseApi
import com.velnofen.inputmethod.service.CaseCategory
import com.velnofen.inputmethod.service.CaseCategoryInfo
import lib.common.loading.state.ErrorState

/**
 * Tab "案例": one case page per server category, then the emoji packs, under their tab strip, with
 * the search bar on top. The loading view shows while the categories load and when that fails (retry asks again).
 */
class CaseFragment : Fragment() {
    lateinit var binding: SearchFragmentBinding
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        binding.loadingView.setRetryHandler(object : RetryHandler {
            override fun doDataRetry() = loadCategories()
        })
        binding.searchInput.setOnClickListener { RouteFacade.router().build("/search/LoveSearchActivity").navigation(it.context) }
        loadCategories()
        return binding.root
    }

    private fun loadCategories() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setLoadingState()
        CaseApi.load<CaseCategory>({ CaseApi.api.getCaseCategory(it) }) { data ->
            val categories = data?.list
            if (categories == null) {
                binding.loadingView.setErrorState(ErrorState(1, 0, ""))
                return@load
            }
            binding.loadingView.visibility = View.GONE
            showTabs(categories)
        }
    }

    private fun showTabs(categories: List<CaseCategoryInfo>) {
        binding.viewPager.adapter = object : TabPageProvider() {
            override fun getView(context: Context, position: Int): View = CaseTabView(context, categories.getOrNull(position)?.code)

            override fun getCount() = categories.size + 1

            override fun getPageTitle(position: Int): CharSequence = categories.getOrNull(position)?.title ?: EMOJI_TITLE
        }
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    companion object {
        /** The last tab lists emoji packs. */
        private const val EMOJI_TITLE = "表情包"
    }
}
