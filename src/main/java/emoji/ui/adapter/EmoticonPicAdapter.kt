/*
 * Displays a read-only set of emoticon thumbnails, one ImageView per entry, loading each thumbUrl
 * with Glide. No click handling is attached, so the items are for display only.
 */
package emoji.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.keyboard.common.util.AppContextHolder
import app.ime.common.util.DensityUtils
import com.velnofen.inputmethod.service.EmoticonPicDetail
import com.syvadex.lovechat.R

class EmoticonPicAdapter(dataList : List<EmoticonPicDetail>) : RecyclerView.Adapter<EmoticonPicAdapter.EmoticonViewHolder>() {

    private val emoticonItems: List<EmoticonPicDetail> = dataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmoticonViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_emoji_detail, parent, false)
        return EmoticonViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EmoticonViewHolder, position: Int) {
        val item = emoticonItems[position]

        // Glide is bound to the application context, so these requests are not tied to an
        // activity's lifecycle. The picture is center-cropped first and then rounded with a 14 dp
        // radius converted to pixels, so the corners fit the cropped frame.
        Glide.with(AppContextHolder.getContext())
            .load(item.thumbUrl)
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(AppContextHolder.getContext(), 14.0f)))
            .into(holder.emojiImage)
    }

    override fun getItemCount(): Int = emoticonItems.size

    class EmoticonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var emojiImage: ImageView = itemView.findViewById(R.id.emojiIv)
    }
}
