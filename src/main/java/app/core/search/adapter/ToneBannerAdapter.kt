package app.core.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ToneAdapter
import app.chat.ui.binding2.ToneListBinding
import com.velnofen.lovechat.bean.SearchTopToneItem
import com.youth.banner.adapter.BannerAdapter

/** One banner page per row of tones, each a 3-column grid of tone cards. */
class ToneBannerAdapter(rows: MutableList<MutableList<SearchTopToneItem>>) :
    BannerAdapter<MutableList<SearchTopToneItem>, ToneBannerAdapter.RowHolder>(rows) {

    private var listener: ToneAdapter.ToneSelectListener? = null

    class RowHolder(val binding: ToneListBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnToneSelectListener(listener: ToneAdapter.ToneSelectListener) {
        this.listener = listener
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val binding = ToneListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.toneList.layoutManager = GridLayoutManager(parent.context, 3)
        return RowHolder(binding)
    }

    override fun onBindView(holder: RowHolder, data: MutableList<SearchTopToneItem>, position: Int, size: Int) {
        val adapter = ToneAdapter(data)
        listener?.let { l -> adapter.setToneSelectListener { item -> item.isSelected = !item.isSelected; l.onToneSelected(item) } }
        holder.binding.toneList.adapter = adapter
    }
}
