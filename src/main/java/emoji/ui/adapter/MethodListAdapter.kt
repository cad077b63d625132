/*
 * Builds a list of method cards, each with a title, a subtitle, and a background and icon chosen
 * by row position, plus an optional three-column grid of sub-items from SecondMethodListAdapter.
 * The holder finds its views and sets all content in bindData, so the adapter only forwards each
 * bean and its index. appendMethods and replaceMethods edit the caller's own list and then redraw
 * all rows.
 */
package emoji.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.common.util.AppContextHolder
import app.util2.orNewList as orEmptyList
import app.keyboard.util.ViewClickHelper
import com.velnofen.inputmethod.bean.MethodBean
import com.syvadex.lovechat.R

class MethodListAdapter(firstMethodList : MutableList<MethodBean>, from:String = "wallpaper") : RecyclerView.Adapter<MethodListAdapter.MethodViewHolder>() {

    val methodBeans : MutableList<MethodBean> = firstMethodList
    /**
     * Defaults to "wallpaper" and stays a public mutable field after construction.
     */
    var sourceTag : String = from

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        val methodBean = methodBeans[position]
        holder.bindData(methodBean, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_first_mothod, parent, false)
        return MethodViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return methodBeans.size
    }

    open class MethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bindData(data: MethodBean, position: Int) {
            val title = itemView.findViewById<TextView>(R.id.first_title)
            val des = itemView.findViewById<TextView>(R.id.first_des)
            title.text = data.title
            des.text = data.sub_title

            val background = itemView.findViewById<ImageView>(R.id.bg)
            val icon = itemView.findViewById<ImageView>(R.id.icon)
            // The icon is made visible up front because a recycled holder may have hidden it in
            // the else branch below.
            ViewClickHelper.setVisible(icon, true)
            // Rows 0 and 2 share the same background but get different icons. Row 3 and later, for
            // example position 5, get a plain white background and no icon.
            when(position) {
                0 ->{
                    background.setBackgroundResource(R.mipmap.bg_home_first1)
                    icon.setImageResource(R.mipmap.ic_home_first1)
                }

                1 ->{
                    background.setBackgroundResource(R.mipmap.bg_home_first2)
                    icon.setImageResource(R.mipmap.ic_home_first2)
                }

                2 ->{
                    background.setBackgroundResource(R.mipmap.bg_home_first1)
                    icon.setImageResource(R.mipmap.ic_home_first3)
                }

                else ->{
                    background.setBackgroundColor(AppContextHolder.getContext().resources.getColor(R.color.white))
                    ViewClickHelper.setVisible(icon,false)
                }
            }

            val recyclerView = itemView.findViewById<RecyclerView>(R.id.second_recycler_view)
            val secondList =  data.list.orEmptyList()
            if (secondList.isNotEmpty()) {

                // The second argument is true exactly for the white, icon-less rows, which are
                // positions above 2.
                val secondMethodListAdapter = SecondMethodListAdapter(data.list!!,position > 2)
                val layoutManager = GridLayoutManager(itemView.context, 3)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = secondMethodListAdapter
            } else {
                // Clearing the adapter keeps a recycled row from still showing the previous bean's
                // sub-items.
                recyclerView.adapter = null
            }
        }
    }

    fun appendMethods(list : List<MethodBean>){
        // Any Throwable from the edit or the notify call is caught and dropped, so the caller gets
        // no error.
        try {
            methodBeans.addAll(list)
            notifyDataSetChanged()

        } catch (ignore: Throwable) {
        }

    }

    fun replaceMethods(newList : List<MethodBean>) {
        try {
            methodBeans.clear()
            methodBeans.addAll(newList)
            notifyDataSetChanged()

        } catch (ignore: Throwable) {
        }
    }

}
