/*
 * Lists tone choices as rounded, outlined tiles with an icon and title, and reports the tapped
 * tone through ToneSelectListener. The view holder is nested, not inner, so bind receives the
 * listener as an argument. It reads isSelected from each bean to pick either a purple highlight or
 * a position-based palette. Nothing here changes isSelected, so the caller must update the beans
 * and rebind for a new selection to show.
 */
package app.chat.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ime.common.util.DensityUtils
import app.keyboard.util.ViewClickHelper
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import com.velnofen.lovechat.R
import com.velnofen.lovechat.bean.SearchTopToneItem
import com.velnofen.ui.widget.shapview.ShapeRelativeLayout
import app.common.view.click.ClickThrottle

class ToneAdapter(val toneList : List<SearchTopToneItem>) :
    RecyclerView.Adapter<ToneAdapter.ToneViewHolder>() {
    /**
     * Created from the first parent's context and reused for every later view holder.
     */
    private var inflater : LayoutInflater? = null
    private var listener: ToneSelectListener? = null

    fun interface ToneSelectListener {
        fun onToneSelected(toneItem: SearchTopToneItem)
    }

    fun setToneSelectListener(listener: ToneSelectListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToneViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(R.layout.item_stone_layout, parent, false)
        return ToneViewHolder(view)
    }

    override fun onBindViewHolder(holder: ToneViewHolder, position: Int) {
        // The click handler keeps the listener passed at bind time, so a listener set later
        // reaches existing tiles only after they are bound again.
        holder.bind(toneList[position] , position , listener)
    }

    override fun getItemCount(): Int {
        return toneList.size
    }

    class ToneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(bean : SearchTopToneItem , pos : Int ,
                 listener: ToneSelectListener?) {
            val layout: ShapeRelativeLayout = itemView.findViewById(R.id.root)
            val iconView: ImageView = itemView.findViewById(R.id.iv_tone_icon)
            val toneDescView: TextView = itemView.findViewById(R.id.tv_tone_desc)

            iconView.setImageResource(bean.icon)
            toneDescView.text = bean.title
            // 设置形状
            val config = layout.config
            // Radius 8dp and stroke 1dp are converted to pixels on every bind, before the colours
            // are chosen.
            config.setCornerRadius(DensityUtils.dp2px(itemView.context , 8f))
            config.setStrokeWidth(DensityUtils.dp2px(itemView.context , 1f))

            // The selected state overrides the position palette, so a selected tile at any index
            // is filled and outlined in the same purple.
            if (bean.isSelected) {
                config.setSolidColor(Color.parseColor("#9C83FF"))
                config.setStrokeColor(Color.parseColor("#9C83FF"))
            } else {
                // Positions 0 to 4 each get their own fill and outline, while position 5 and
                // beyond share the else colours, so index 7 looks like index 5.
                when(pos){
                    0 -> {
                        config.setSolidColor(Color.parseColor("#EEF7FF"))
                        config.setStrokeColor(Color.parseColor("#D2E2F5"))
                    } 1 -> {
                        config.setSolidColor(Color.parseColor("#FFF5E8"))
                        config.setStrokeColor(Color.parseColor("#F6DEC3"))
                    } 2 -> {
                        config.setSolidColor(Color.parseColor("#FAF6EC"))
                        config.setStrokeColor(Color.parseColor("#ECE4D2"))
                    } 3 -> {
                        config.setSolidColor(Color.parseColor("#FFF0F6"))
                        config.setStrokeColor(Color.parseColor("#FFD7E9"))
                    } 4 -> {
                        config.setSolidColor(Color.parseColor("#FFFCE9"))
                        config.setStrokeColor(Color.parseColor("#F5E8D9"))
                    } else -> {
                        config.setSolidColor(Color.parseColor("#F5F2FF"))
                        config.setStrokeColor(Color.parseColor("#E0D8FF"))
                    }
                }
            }
            layout.isSelected = bean.isSelected
            // Applied last, so the tile picks up every radius, stroke and colour set above.
            layout.applyConfig(config)
            // 点击事件，800ms 内的重复点击忽略（可勾选控件除外）
            layout.setOnClickListener { view ->
                val currentTime = System.currentTimeMillis()
                // This is the same 800ms throttle as the emoji list: the listener and tracking run
                // only when more than 800ms have passed since the stamped time, or when the layout
                // is Checkable.
                if (ClickThrottle.elapsedSinceLastClick(layout , currentTime) > 800L || layout is Checkable) {
                    ViewClickHelper.setLastClickTime(layout , currentTime)

                    listener?.onToneSelected(bean)
                    AnalyticsRegistry.trackViewClick(view)
                }
            }
        }
    }
}
