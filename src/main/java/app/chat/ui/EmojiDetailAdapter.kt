/*
 * Shows each emoji group as a title over a nested four-column grid, which EmojiAdapter builds from
 * the group's coverUrls. A click on a row, or through the inner adapter's onClickCallback, goes to
 * itemClickListener. updateData refills the list in place and redraws every row.
 */
package app.chat.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model2.ChatResponse
import app.keyboard.common.util.AppContextHolder
import com.velnofen.lovechat.R

/**
 * Adapter for emoji categories; each item shows its emojis in a four-column grid.
 */
class EmojiDetailAdapter(private val items: MutableList<ChatResponse.EmojiItem>) :
    RecyclerView.Adapter<EmojiDetailAdapter.EmojiViewHolder>() {

    /**
     * Gets the bound position and the adapter's own backing list rather than a copy, so a listener
     * that edits that list changes what the adapter holds.
     */
    var itemClickListener: ((position: Int, items: MutableList<ChatResponse.EmojiItem>) -> Unit)? = null

    inner class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById(R.id.emojiRv)
        var nameView: TextView = itemView.findViewById(R.id.emojiName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_emoji_item_detail, parent, false)
        return EmojiViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.title
        holder.recyclerView.layoutManager = GridLayoutManager(AppContextHolder.instance.context, 4)
        // When coverUrls is null, adp is null, so the inner grid gets no adapter and shows
        // nothing, and no callback is attached below.
        val adp = item.coverUrls?.let { EmojiAdapter(it) }
        holder.recyclerView.setAdapter(adp)

        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(position, items)
        }

        // The inner grid's adapter gets the same callback, so a click handled inside the grid
        // reports this row's position like a row click.
        var clickCallback: (() -> Unit) = {
            itemClickListener?.invoke(position, items)
        }
        adp?.onClickCallback = clickCallback

    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newList: MutableList<ChatResponse.EmojiItem>) {
        // notifyDataSetChanged sits in finally, so the view is redrawn even if clear or addAll
        // throws, showing whatever items then holds.
        try {
            items.clear()
            items.addAll(newList)
        } finally {
            notifyDataSetChanged()
        }
    }
}
