package app.onboarding.dialog.adapter

/** A tap on one row of a list: the row's item and its position. */
interface ItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
