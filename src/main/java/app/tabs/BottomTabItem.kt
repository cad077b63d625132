/*
 * Describes one bottom-bar tab: its key, title, icon and tip resources, selection state and the
 * fragment it opens. createView inflates the item layout through bindView, after which setSelected
 * updates the icon, text and typeface in place. Selection can be set before the view exists; the
 * flag is kept and applied when bindView runs. Selecting a tab that carries a new-tip mark writes
 * a flag to MmkvStore and clears the mark.
 */
package app.tabs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.fragments.CaseFragment
import app.fragments.HomeFragment
import app.fragments.MineFragment
import app.fragments.SkinFragment
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.util2.MmkvStore
import app.widget.dayKey
import com.syvadex.lovechat.R

class BottomTabItem : TabItem() {

    var tabKey: String? = ""
    /**
     * Read by bindView, so a value set before createView still shows once the view is built.
     */
    private var selected: Boolean = false

    @DrawableRes
    var topDrawable: Int = 0
    private var lottieFile: String? = null
    private var imageFolder: String? = null

    @DrawableRes
    var tipDrawable: Int = 0
    var event: String? = null
    private var showTip = false
    var lottieTab: Boolean = false
    private var enabled = false
    var fragment: Fragment? = null

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var tipView: ImageView? = null
    var itemView: View? = null
        private set
    val index: Int get() = position

    /**
     * Replaces itemView on each call, and sets the view's tag to this item.
     */
    private fun bindView(parent: ViewGroup) {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_bottombaritem_def, parent, false)
        this.itemView = v

        titleView = v.findViewById<View>(R.id.bottomtext) as TextView
        iconView = itemView?.findViewById(R.id.bottom_img)
        tipView = itemView?.findViewById(R.id.iv_tab_tip)
        titleView?.isSelected = selected

        iconView?.setImageResource(topDrawable)
        iconView?.isSelected = selected
        titleView?.text = title

        // A resource id of 0 means no tip image, so setImageResource is skipped and the view keeps
        // whatever it had.
        if (tipDrawable > 0) {
            tipView?.setImageResource(tipDrawable)
        }
        tipView?.dayKey(showTip)

        itemView?.tag = this
    }



    /**
     * Returns the preset fragment when one was assigned; otherwise builds a new instance on every
     * call, since the result is not stored. TAB_VIP and unknown keys such as TAB_WALLPAPER get a
     * plain Fragment.
     */
    override fun createFragment(): Fragment {
        fragment?.let {
            return it
        }
        return when (tabKey) {
            TAB_HOME -> HomeFragment()
            TAB_CASE -> CaseFragment()
            TAB_VIP -> Fragment()
            TAB_SKIN -> SkinFragment()
            TAB_MINE -> MineFragment()
            else -> Fragment()
        }
    }

    fun setLottieAssets(folder: String, file: String) {
        lottieFile = file
        imageFolder = folder
    }

    fun markNewTip() {
        showTip = true
    }

    val isSelected: Boolean
        get() = selected

    fun setSelected(select: Boolean) {
        selected = select
        // Before createView this call only stores the flag; bindView applies it later, though
        // without the bold typeface set below.
        if (itemView == null) {
            return
        }
        iconView?.setImageResource(topDrawable)
        iconView?.isSelected = selected
        titleView?.isSelected = selected
        titleView?.text = title
        if (select) {
            titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            titleView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }

        if (select) {
            // Remember that the new-tip badge of this tab has been seen
            if (showTip) {
                MmkvStore.put(TAB_KEY_NEWTIP_PREFIX + tabKey, true)
            }
            // Cleared on any selection, so a later bindView passes false to dayKey.
            showTip = false
            tipView?.dayKey(false)

        }
    }

    fun createView(parent: ViewGroup): View? {
        bindView(parent)
        return itemView
    }

    companion object {
        const val TAB_HOME = "tab_home"
        const val TAB_CASE = "tab_case"
        const val TAB_SKIN = "tab_skin"
        const val TAB_MINE = "tab_mine"
        const val TAB_WALLPAPER = "tab_wallpaper"
        const val TAB_VIP = "tab_vip"
        const val TAB_THEME = "tab_theme"

        const val TAB_KEY_NEWTIP_PREFIX = "key_tab_newtip_pre_"
    }
}
