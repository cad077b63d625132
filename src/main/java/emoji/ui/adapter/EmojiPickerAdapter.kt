/*
 * Shows a vertical list of emoji groups, each row holding a title and a nested four-column grid of
 * cover pictures built by PictureListAdapter. The adapter keeps the caller's own mutable list, so
 * appendItems and replaceItems change that list and then redraw every row. Tapping a row, or any
 * picture inside it, calls itemClickListener with the row position and the full list, and row taps
 * must first pass an 800 ms throttle.
 */
package emoji.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.click.ClickThrottle
import app.keyboard.common.util.AppContextHolder
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.keyboard.util.ViewClickHelper
import com.velnofen.inputmethod.service.EmojiItemDetail
import com.syvadex.lovechat.R

class EmojiPickerAdapter(dataList : MutableList<EmojiItemDetail>) : RecyclerView.Adapter<EmojiPickerAdapter.EmojiViewHolder>() {
    /**
     * Holds the caller's list object itself, not a copy, so the adapter and the caller see the
     * same edits.
     */
    private val emojiItems : MutableList<EmojiItemDetail> = dataList
    // 点击事件回调
    var itemClickListener: ((position : Int, list : List<EmojiItemDetail>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_emoji_item_detail, parent, false)
        return EmojiViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val item = emojiItems[position]
        holder.nameView.text = item.title

        // 初始化图片列表
        val imagesRecycler = holder.emojiRecycler
        // A fresh layout manager and picture adapter are created on every bind, so a recycled
        // holder never keeps the previous row's pictures.
        imagesRecycler.layoutManager = GridLayoutManager(AppContextHolder.getContext(), 4)
        val imagesAdapter = PictureListAdapter(item.coverUrl)
        imagesRecycler.adapter = imagesAdapter

        val item2ClickListener = holder.itemView
        item2ClickListener.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: android.view.View) {
                val clickTimeMills = System.currentTimeMillis()
                // 800 毫秒内的重复点击被忽略
                if (ClickThrottle.sinceLastClick(item2ClickListener, clickTimeMills) > 800L || item2ClickListener is Checkable) {
                    ViewClickHelper.update(item2ClickListener, clickTimeMills)

                    itemClickListener?.invoke(position, emojiItems)

                    AnalyticsRegistry.trackClick(view)
                }
            }
        })

        // Picture taps report the parent row's position, not the picture's own index, using the
        // position captured when this row was bound.
        imagesAdapter.clickCallback = {
            itemClickListener?.invoke(position, emojiItems)
        }
    }

    override fun getItemCount(): Int = emojiItems.size

    /**
     * 增量添加数据（追加到数组）
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendItems(list: List<EmojiItemDetail>) {
        emojiItems.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 全量更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newList: List<EmojiItemDetail>) {
        emojiItems.clear()
        emojiItems.addAll(newList)
        notifyDataSetChanged() // 刷新全部数据
    }

    class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var emojiRecycler: RecyclerView = itemView.findViewById(R.id.emojiRv)
        var nameView: TextView = itemView.findViewById(R.id.emojiName)
    }

}
