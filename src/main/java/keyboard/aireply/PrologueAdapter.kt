/*
 * Lists AI reply prologue options in a RecyclerView, each row showing a title and icon. Tapping a
 * row passes its title and position to the listener unless that row is the selected one.
 * selectPosition swaps the matching row's content for a loading animation, and clearSelection
 * restores the default look. Every change to items or selection calls notifyDataSetChanged, so all
 * rows are rebound.
 */
package keyboard.aireply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.binding.PrologueItemBinding
import com.velnofen.inputmethod.keyboard.R
import app.main.onboarding.dialog.model.AiReplyItem
import app.onboarding.dialog.adapter.ItemClickListener

class PrologueAdapter : RecyclerView.Adapter<PrologueAdapter.PrologueViewHolder>() {
    private var inflater: LayoutInflater? = null
    private var items: List<AiReplyItem>? = null
    private var listener: ItemClickListener<String>? = null

    /**
     * -1 means no row is selected. The row whose position equals this value shows the loading
     * state and ignores clicks.
     */
    private var selectedPosition = -1

    fun setOnItemClickListener(listener: ItemClickListener<String>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrologueViewHolder {
        // Created once from the first parent's context and reused for later rows.
        if (null == inflater) {
            inflater = LayoutInflater.from(parent.context)
        }
        return PrologueViewHolder(
            inflater!!.inflate(
                R.layout.keyboard_prologue_item_layout,
                parent,
                false
            )
        )
    }

    fun setItems(items: List<AiReplyItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PrologueViewHolder, position: Int) {
        // A null list binds nothing, and a position at or beyond the size leaves the holder as it
        // was.
        items?.run {
            if (size > position) {
                val item = this[position]
                //显示内容
                holder.binding?.title?.text = item.title
                holder.binding?.prologueIcon?.setImageResource(item.iconRes)
                // The click handler captures position at bind time. Each selection change rebinds
                // every row, so the captured value and the selected check stay current.
                holder.binding?.root?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        //已选中的项不再响应点击事件
                        if (selectedPosition != position) {
                            listener?.onItemClick(item.title, position)
                        }
                    }
                })
                if (selectedPosition == position){
                    //显示点击后的样式
                    holder.binding?.content?.visibility = View.GONE
                    holder.binding?.loadingView?.visibility = View.VISIBLE
                    holder.binding?.loadingView?.setPath("assets://pag/aireply_loading.pag")
                    holder.binding?.loadingView?.setRepeatCount(0)
                    holder.binding?.loadingView?.play()
                }else{
                    //显示默认样式
                    holder.binding?.loadingView?.stop()
                    holder.binding?.content?.visibility = View.VISIBLE
                    holder.binding?.loadingView?.visibility = View.GONE
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The position is stored without a range check. A value outside the list marks no row, and
     * every row stays clickable.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * 快捷回复选项
     */
    class PrologueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder, so onBindViewHolder reuses the views without looking them up
         * again.
         */
        var binding: PrologueItemBinding? = PrologueItemBinding.bind(itemView)
    }
}
