/*
 * Shows image URLs as rounded pictures and fires one shared callback on a tap. Each tap passes
 * through a time throttle before the callback and click analytics run. The callback takes no
 * arguments, so it does not say which picture was tapped.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.common.util.AppContextHolder
import app.ime.common.util.DensityUtils
import app.keyboard.util.ViewClickHelper
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velnofen.lovechat.R
import app.common.view.click.ClickThrottle

class EmojiAdapter(private val dataList : List<String>) :
    RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {
    var onClickCallback : (() -> Unit)? = null
    override fun onCreateViewHolder(parent : ViewGroup , viewType : Int) : EmojiViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_emoji_picture_list_item , parent , false)
        return EmojiViewHolder(view)
    }

    override fun onBindViewHolder(holder : EmojiViewHolder , position : Int) {
        val url = dataList[position]
        // 800ms 内的重复点击忽略（可勾选控件除外）
        holder.itemView.setOnClickListener {
            // Example: if the view was last stamped at 1000 and the tap comes at 1500, the elapsed
            // time is 500, which is not above 800, so nothing runs; Checkable views skip this
            // check.
            val currentTime = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(
                    holder.itemView, currentTime
                ) > 800L || holder.itemView is Checkable
            ) {
                // Stamps this tap's time on the view, so the next tap is measured from here.
                ViewClickHelper.setLastClickTime(holder.itemView, currentTime)

                onClickCallback?.invoke()
                AnalyticsRegistry.trackViewClick(it)
            }
        }

        // Loads with the app-wide context and a 14dp corner radius, the same style as the case
        // covers.
        Glide.with(AppContextHolder.getContext()).load(url)
            .transform(
                CenterCrop() , RoundedCorners(
                    DensityUtils.dp2px(AppContextHolder.getContext() , 14f)
                )
            ).into(holder.image)
    }

    override fun getItemCount() : Int {
        return dataList.size
    }

    inner class EmojiViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var image : ImageView = itemView.findViewById(R.id.emojiIv)
    }
}
