package app.onboarding.dialog.adapter

import app.keyboard.widget.select.SelectView

/** A tap on one row of a list: the row's item and its position (the same role as SelectView's listener). */
interface ItemClickListener<T> : SelectView.ItemClickListener<T> {
    override fun onItemClick(item: T, position: Int)
}
