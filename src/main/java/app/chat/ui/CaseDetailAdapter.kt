/*
 * Shows case items as rounded cover images with titles and reports taps to the owner. The adapter
 * mutates the list it was given: addItems appends to it and replaceItems swaps its contents in
 * place, and each then redraws the whole list. onItemClickListener hands back the tapped position
 * together with that same list.
 */
package app.chat.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model2.ChatResponse.CaseItem
import app.keyboard.common.util.AppContextHolder
import app.ime.common.util.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velnofen.lovechat.R

class CaseDetailAdapter(
    private val dataList : MutableList<CaseItem>
) : RecyclerView.Adapter<CaseDetailAdapter.CaseViewHolder>() {
    /**
     * Called with the adapter position captured at bind time and the backing list, so the receiver
     * can look up the item itself.
     */
    var onItemClickListener : ((Int , List<CaseItem>) -> Unit)? = null

    override fun onCreateViewHolder(
        parent : ViewGroup ,
        viewType : Int
    ) : CaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_case_item_detail , parent , false)

        return CaseViewHolder(view)
    }

    override fun onBindViewHolder(
        holder : CaseViewHolder , position : Int
    ) {
        val item = dataList[position]
        // Center-crops the cover, then rounds its corners by 14dp converted to pixels for the
        // current screen density.
        Glide.with(AppContextHolder.getContext())
            .load(item.coverUrl)
            .transform(
                CenterCrop() , RoundedCorners(
                    DensityUtils.dp2px(AppContextHolder.getContext() , 14f)
                )
            ).into(holder.icon)

        holder.name.setText(item.title)
        // 设置点击事件
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position , dataList)
        }
    }

    override fun getItemCount() : Int {
        return dataList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(list : List<CaseItem>) {
        dataList.addAll(list)
        // 通知RecyclerView数据变化
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newList : List<CaseItem>) {
        // Clearing first makes the list hold exactly newList afterwards, rather than the old items
        // followed by the new ones.
        dataList.clear() // 清空原有数据
        dataList.addAll(newList) // 添加新数据
        // 通知RecyclerView数据变化
        notifyDataSetChanged()
    }

    inner class CaseViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var icon : ImageView = itemView.findViewById(R.id.caseIv)
        var name : TextView = itemView.findViewById(R.id.caseName)
    }
}
