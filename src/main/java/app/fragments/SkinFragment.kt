package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.ui.skin.SkinView
import app.router.core.api.launcher.RouteFacade

/**
 * Tab "皮肤": the skin list; picking a skin before the keyboard is enabled opens the set-up wizard.
 */
class SkinFragment : Fragment() {
    private var skinView: SkinView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = SkinView(requireContext())
        view.setOnNeedImeSetListener {
            RouteFacade.router().build("/app/ImeChooseActivity").navigation(requireActivity())
        }
        skinView = view
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) skinView?.refresh()
    }
}
