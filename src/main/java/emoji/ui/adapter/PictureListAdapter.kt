/*
 * Renders a grid of picture URLs with Glide, each cropped and given rounded corners, and reports
 * taps through a single clickCallback that carries no position. EmojiPickerAdapter uses it for a
 * row's cover images and forwards the callback to its own row listener, so tapping any picture
 * acts like tapping its row. Taps closer together than 800 ms are dropped unless the item view is
 * Checkable.
 */
package emoji.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.common.view.click.ClickThrottle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.keyboard.common.util.AppContextHolder
import app.ime.common.util.DensityUtils
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.keyboard.util.ViewClickHelper
import com.syvadex.lovechat.R

class PictureListAdapter(dataList : List<String>) : RecyclerView.Adapter<PictureListAdapter.PictureViewHolder>() {

    private val pictureUrls : List<String> = dataList
    var clickCallback: (() -> Unit)? = null

    class PictureViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        var pictureImage: android.widget.ImageView = itemView.findViewById(R.id.emojiIv)
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): PictureViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.layout_emoji_picture_list_item, parent, false)
        return PictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        val pictureUrl = pictureUrls[position]

        val item2ClickListener = holder.itemView
        // A new listener is set on every bind, replacing the one a recycled holder kept from its
        // previous URL.
        item2ClickListener.setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(view: android.view.View) {
                val clickTimeMills = System.currentTimeMillis()
                // 800 毫秒内的重复点击被忽略
                if (ClickThrottle.sinceLastClick(item2ClickListener, clickTimeMills) > 800L || item2ClickListener is android.widget.Checkable  ) {
                    ViewClickHelper.update(item2ClickListener, clickTimeMills)

                    // The callback is read at click time, so a callback assigned after binding
                    // still takes effect.
                    clickCallback?.invoke()

                    AnalyticsRegistry.trackClick(view)

                }

            }
        })

        Glide.with(AppContextHolder.getContext())
            .load(pictureUrl)
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(AppContextHolder.getContext(), 14.0f)))
            .into(holder.pictureImage)
    }

    override fun getItemCount(): Int = pictureUrls.size

}
