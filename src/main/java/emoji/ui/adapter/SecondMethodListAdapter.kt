package emoji.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.binding.SecondMethodItemBinding
import com.velnofen.inputmethod.bean.MethodBean

/** The second-level methods of a row as title chips; [plain] rows use dark text on white. */
class SecondMethodListAdapter(private val methods: List<MethodBean>, private val plain: Boolean) :
    RecyclerView.Adapter<SecondMethodListAdapter.Holder>() {

    class Holder(val binding: SecondMethodItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(SecondMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.title.text = methods[position].title
        holder.binding.title.setTextColor(if (plain) Color.parseColor("#FF333333") else Color.WHITE)
    }

    override fun getItemCount() = methods.size
}
