package app.onboarding.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.dialog.ToneManager
import app.ui.viewbinding.ToneItemBinding

/** The onboarding's last step: the tones for the chosen gender as images, the picked one marked. */
class ImageAdapter : RecyclerView.Adapter<ImageAdapter.Holder>() {
    private val tones = ToneManager.getTones()
    private var selected = ToneManager.getUserTone()
    private var listener: ItemClickListener<String>? = null

    class Holder(val binding: ToneItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItemClickListener(listener: ItemClickListener<String>) {
        this.listener = listener
    }

    fun select(tone: String) {
        selected = tone
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ToneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tone = tones[position]
        holder.binding.toneIcon.setImageResource(tone.iconRes)
        holder.binding.titleText.text = tone.label
        holder.binding.root.isSelected = tone.label == selected
        holder.binding.root.setOnClickListener { listener?.onItemClick(tone.label, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = tones.size
}
