package app.home.tabs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager adapter over plain views: [getView] gives the page at a position (null leaves the page empty).
 */
abstract class TabPageProvider : PagerAdapter() {

    abstract fun getView(context: Context, position: Int): View?

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getView(container.context, position) ?: return Unit
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (item is View) container.removeView(item)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
