package app.ime.mine.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.ui.binding.MsgItemBinding
import com.velnofen.inputmethod.user.message.Mesage

/**
 * The message centre's list: one MsgItem (date and text) per message.
 */
class MessageAdapter(private val messages: ArrayList<Mesage>) : RecyclerView.Adapter<MessageAdapter.Holder>() {

    class Holder(val binding: MsgItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(MsgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.root.bindMessage(messages[position])
    }
}
