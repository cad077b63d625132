package com.velnofen.inputmethod.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.tabs.BottomTabItem

/**
 * The home screen's bottom bar: one view per tab item, the selected one marked, clicks passed on with the tab's key.
 */
class BottomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnItemClickListener {
        fun onItemClick(cmd: String?, view: View?)
    }

    private var items: List<BottomTabItem> = emptyList()
    private var listener: OnItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setItems(items: List<BottomTabItem>?) {
        this.items = items ?: emptyList()
        removeAllViews()
        for (item in this.items) {
            val view = item.createView(this) ?: continue
            view.setOnClickListener { listener?.onItemClick(item.tabKey, it) }
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun setSelectedItemView(index: Int) {
        items.forEachIndexed { i, item -> item.setSelected(i == index) }
    }

    fun setSelectedItemView(tabKey: String?) {
        items.forEach { it.setSelected(it.tabKey == tabKey) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
