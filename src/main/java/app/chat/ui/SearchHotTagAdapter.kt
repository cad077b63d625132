/*
 * Shows hot search tags as text views and passes a tapped tag to the single registered
 * OnTagClickListener. Each bind attaches a TagClickListener with an 800 ms interval. It drops
 * repeat taps on non-Checkable views, records the click time, calls the listener and reports the
 * click to AnalyticsRegistry.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnofen.lovechat.R
import com.velnofen.lovechat.bean.SearchHotTag
import app.common.view.click.ClickThrottle
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.keyboard.util.ViewClickHelper

/**
 * Adapter for the hot search tags.
 */
class SearchHotTagAdapter : RecyclerView.Adapter<SearchHotTagAdapter.SearchHotTagViewHolder>()
{

    private var listener: OnTagClickListener? = null

    /**
     * Starts empty, so getItemCount returns 0 until updateTags receives a non-empty list.
     */
    private var tags: MutableList<SearchHotTag> = mutableListOf()

    private var inflater: LayoutInflater? = null

    class SearchHotTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {

        var tagView: TextView? = null

        init {
            tagView = itemView.findViewById(R.id.tv_tag)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHotTagViewHolder
    {
        // create the layout inflater once and reuse it
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return SearchHotTagViewHolder(
            inflater!!.inflate(
                R.layout.item_search_hot_tag, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SearchHotTagViewHolder, position: Int)
    {
        holder.tagView?.text = tags[position].title
        // A new listener is built on each bind and keeps this row's position; on click it reads
        // tags[position] from whatever list the adapter holds at that moment.
        holder.tagView?.setOnClickListener(TagClickListener(
            holder.tagView!!,
            800,
            this@SearchHotTagAdapter,
            position
        ))
    }

    override fun getItemCount(): Int
    {
        return tags.size
    }

    fun updateTags(tags: MutableList<SearchHotTag>)
    {
        // An empty list is ignored, so the previous tags stay on screen; a non-empty list is kept
        // by reference, not copied, and every row is redrawn.
        if (tags.isEmpty()) {
            return
        }
        this.tags = tags
        notifyDataSetChanged()
    }

    fun setOnTagClickListener(listener: OnTagClickListener)
    {
        this.listener = listener
    }


    interface OnTagClickListener
    {
        fun onTagClick(bean: SearchHotTag)
    }

    class TagClickListener(
        private val view: View,
        private val time: Long,
        private val adapter: SearchHotTagAdapter,
        private val position: Int,
    ) :
        View.OnClickListener
    {
        override fun onClick(v: View)
        {
            val currentTime = System.currentTimeMillis()
            // ignore repeated clicks within the interval, except on checkable views
            val intervalCheck: Boolean = ClickThrottle.elapsedSinceLastClick(view, currentTime) > time

            // With time 800, if elapsedSinceLastClick returns 500, intervalCheck is false and a
            // plain TextView returns here; at 801 it passes. A Checkable view always passes.
            if (!intervalCheck && view !is Checkable) {
                return
            }

            // The time is recorded before the listener runs, so the next click on this view is
            // measured from this one.
            ViewClickHelper.setLastClickTime(view, currentTime)
            val tv = view as TextView
            // When no OnTagClickListener is set, this does nothing, but the analytics report below
            // still runs.
            adapter.listener?.onTagClick(adapter.tags[position])

            AnalyticsRegistry.instance.trackClick(v)
        }
    }
}
