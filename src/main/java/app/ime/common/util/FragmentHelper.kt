package app.ime.common.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Tab pages that are all added at once and then shown one at a time.
 */
object FragmentHelper {

    /** Adds [fragments] to [containerId] under [tags] and shows the one at [index]. */
    fun add(fm: FragmentManager, fragments: List<Fragment>?, containerId: Int, tags: Array<String>?, index: Int) {
        if (fragments == null) return
        val transaction = fm.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (!fragment.isAdded) transaction.add(containerId, fragment, tags?.getOrNull(i))
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNowAllowingStateLoss()
    }

    /** Shows the fragment at [index] and hides the others. */
    fun showHide(index: Int, fragments: List<Fragment>?) {
        val fm = fragments?.firstOrNull { it.isAdded }?.parentFragmentManager ?: return
        val transaction = fm.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNowAllowingStateLoss()
    }
}
