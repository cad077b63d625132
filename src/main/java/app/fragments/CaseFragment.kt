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

/**
 * Tab "案例": the case pages under their tab strip, with the search bar on top.
 */
class CaseFragment : Fragment() {
    lateinit var binding: SearchFragmentBinding
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        binding.loadingView.visibility = View.GONE
        binding.viewPager.adapter = object : TabPageProvider() {
            override fun getView(context: Context, position: Int): View = CaseTabView(context, CODES.getOrNull(position))

            override fun getCount() = TITLES.size

            override fun getPageTitle(position: Int): CharSequence = TITLES[position]
        }
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.searchInput.setOnClickListener { RouteFacade.router().build("/search/LoveSearchActivity").navigation(it.context) }
        return binding.root
    }

    companion object {
        private val TITLES = arrayOf("聊天案例", "恋爱技巧", "表情包")
        /** The case categories of the first two tabs; the last tab lists emoji packs. */
        private val CODES = arrayOf("chat", "skill")
    }
}
