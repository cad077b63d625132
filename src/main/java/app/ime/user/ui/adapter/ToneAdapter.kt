package app.ime.user.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.onboarding.dialog.model.AiReplyItem
import app.onboarding.dialog.ToneManager
import app.onboarding.dialog.adapter.ItemClickListener
import app.ui.viewbinding.ToneItemBinding

/** The tone picker's grid: the tones for the user's gender, the current one marked. */
class ToneAdapter : RecyclerView.Adapter<ToneAdapter.ToneHolder>() {
    private val tones: List<AiReplyItem> = ToneManager.getTones()
    private var listener: ItemClickListener<AiReplyItem>? = null

    class ToneHolder(val binding: ToneItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: ItemClickListener<AiReplyItem>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ToneHolder(ToneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ToneHolder, position: Int) {
        val tone = tones[position]
        holder.binding.toneIcon.setImageResource(tone.iconRes)
        holder.binding.titleText.text = tone.label
        holder.binding.root.isSelected = tone.label == ToneManager.getUserTone()
        holder.binding.root.setOnClickListener { listener?.onItemClick(tone, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = tones.size
}
