package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.ui.AccessibilitySettings

/**
 * Tab "秘籍": the home content view with its skin / 趣聊 / 常用语 pages and the enable-keyboard bar.
 */
class HomeFragment : Fragment() {
    var homeView: AccessibilitySettings? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AccessibilitySettings(requireContext()).also { homeView = it }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) homeView?.hideAnimation() else refresh()
    }

    private fun refresh() {
        homeView?.updateImeBar()
        homeView?.refreshSkin()
    }
}
