package app.main.feature.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.widget.select.SelectView.ItemClickListener
import app.mine.ui.binding.EmotionPageItemBinding
import app.onboarding.dialog.ToneManager
import com.velnofen.inputmethod.mine.R

/**
 * The relationship stages (ToneManager.getEmotions), the chosen one highlighted; a tap tells the
 * listener the stage's name.
 */
class EmotionAdapter : RecyclerView.Adapter<EmotionAdapter.Holder>() {

    class Holder(val binding: EmotionPageItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val emotions = ToneManager.getEmotions()
    private var selected: String = ToneManager.getUserEmotion().ifEmpty { ToneManager.getDefaultEmotion() }
    private var listener: ItemClickListener<String>? = null

    fun setOnItemClickListener(listener: ItemClickListener<String>?) {
        this.listener = listener
    }

    fun selectEmotion(name: String) {
        selected = name
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(EmotionPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = emotions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val emotion = emotions[position]
        holder.binding.titleText.text = emotion.name
        holder.binding.descText.text = emotion.description
        holder.binding.emotionImage.setImageResource(emotion.iconRes)
        holder.binding.root.setBackgroundResource(
            if (emotion.name == selected) R.drawable.settings_voice_item_select else R.drawable.settings_voice_item_unselect
        )
        holder.binding.root.setOnClickListener { listener?.onItemClick(emotion.name, holder.bindingAdapterPosition) }
    }
}
