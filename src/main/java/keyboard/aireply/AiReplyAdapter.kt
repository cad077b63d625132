/*
 * Backs a RecyclerView list of AI reply tone items, each showing a text and an icon, with at most
 * one position marked as selected. Callers supply data through setItems and change the selection
 * with selectPosition and clearSelection. Each of these refreshes the whole list, so every visible
 * row is rebound. On bind, the selected row hides its content and plays a loading animation, while
 * the other rows stop that animation and show their content again. A tap on a row that is not
 * selected sends the item's text and position to the registered listener.
 */
package keyboard.aireply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.dialog.adapter.ItemClickListener
import app.main.onboarding.dialog.model.AiReplyItem
import app.keyboard.binding.AiReplyItemBinding
import com.velnofen.inputmethod.keyboard.R

class AiReplyAdapter : RecyclerView.Adapter<AiReplyAdapter.ItemViewHolder>() {

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private var inflater: LayoutInflater? = null

    private var items: List<AiReplyItem>? = null

    private var listener: ItemClickListener<String>? = null

    /**
     * -1 means no row is selected, since it never equals a bound position, so every row shows its
     * content.
     */
    private var selectedPosition = -1

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var binding: AiReplyItemBinding? = AiReplyItemBinding.bind(view)

    }

    fun setItems(items: List<AiReplyItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener<String>) {
        this.listener = listener;
    }

    fun selectPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(R.layout.keyboard_aireply_item_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items?.let { its ->
            if (its.size > position) {
                val item: AiReplyItem = its[position]
                val binding: AiReplyItemBinding? = holder.binding
                binding?.toneText?.text = item.text
                binding?.toneImage?.setImageResource(item.icon)
                // The handler captures this bind's item and position, and the full rebind on every
                // data or selection change keeps those captured values current.
                binding?.root?.setOnClickListener {
                    // Taps on the row that is already selected and loading are ignored, so the
                    // listener is not called twice for it.
                    if (selectedPosition != position) {
                        listener?.run {
                            onItemClick(item.text, position)
                        }
                    }
                }
                if (selectedPosition == position) {
                    binding?.contentLayout?.visibility = View.GONE
                    binding?.loadingView?.visibility = View.VISIBLE
                    // 选中条目时，播放动画
                    binding?.loadingView?.setPath("assets://pag/aireply_loading.pag")
                    binding?.loadingView?.setRepeatCount(0)
                    binding?.loadingView?.play()
                } else {
                    // Stopping first halts an animation left running in a recycled holder that was
                    // the selected row before.
                    binding?.loadingView?.stop()
                    binding?.contentLayout?.visibility = View.VISIBLE
                    binding?.loadingView?.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 while no list has been set or after setItems(null).
        return items?.size ?: 0
    }

    fun clearSelection() {
        // Returns to the -1 sentinel, so the rebind stops the animation on the row that was
        // selected.
        selectedPosition = -1
        notifyDataSetChanged()
    }
}
