package app.home.ui.skin

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ime.guide.AccessibilitySettingManager
import app.router.core.api.launcher.RouteFacade
import app.ui.viewbinding2.SkinListBinding
import com.syvadex.lovechat.home.ImSkinItem
import com.velnofen.ime.setting.SkinSettingBean
import keyboard.popup.ImeChecker

/**
 * The home page's skin list. Picking a skin while the keyboard is not enabled asks for the keyboard first
 * ([setOnNeedImeSetListener]); otherwise the skin is put in use and opened in the try-out screen.
 */
class SkinView(context: Context) : FrameLayout(context) {
    private val binding = SkinListBinding.inflate(LayoutInflater.from(context), this, true)
    private var onNeedImeSet: (() -> Unit)? = null
    private val adapter = SkinAdapter()

    init {
        binding.list.layoutManager = GridLayoutManager(context, 3)
        binding.list.adapter = adapter
    }

    fun setOnNeedImeSetListener(listener: () -> Unit) {
        onNeedImeSet = listener
    }

    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    private fun onSkinClick(skin: SkinSettingBean) {
        if (!ImeChecker.isImeEnabled(context)) {
            onNeedImeSet?.invoke()
            return
        }
        setCurrentSkin(context, skin)
        refresh()
        RouteFacade.router().build("/home/SkinTestActivity").withInt(KEY_SKIN_ID, skin.id).navigation(context)
    }

    private inner class SkinAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = ImSkinItem(parent.context)
            item.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            item.setOnClickListener { item.skin?.let { onSkinClick(it) } }
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ImSkinItem).bind(SKINS[position], getCurrentSkin(context))
        }

        override fun getItemCount() = SKINS.size
    }

    companion object {
        const val KEY_SKIN_ID = "skin_id"
        private const val PREFS = "skin"
        private const val KEY_CURRENT = "current_skin_id"

        val SKINS = listOf(
            SkinSettingBean(0, "默认", Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFEDEFF2")),
            SkinSettingBean(1, "樱花粉", Color.parseColor("#FFFFE3EC"), Color.parseColor("#FFFF9BB8")),
            SkinSettingBean(2, "薄荷绿", Color.parseColor("#FFE3FFF1"), Color.parseColor("#FF6FD3A5")),
            SkinSettingBean(3, "星空蓝", Color.parseColor("#FF3A4A7A"), Color.parseColor("#FF1B2240"), vip = true),
            SkinSettingBean(4, "奶油黄", Color.parseColor("#FFFFF6DA"), Color.parseColor("#FFFFD66E")),
            SkinSettingBean(5, "暗夜黑", Color.parseColor("#FF3B3B3B"), Color.parseColor("#FF151515"), vip = true)
        )

        fun getCurrentSkin(context: Context): SkinSettingBean {
            val id = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_CURRENT, 0)
            return SKINS.firstOrNull { it.id == id } ?: SKINS[0]
        }

        fun setCurrentSkin(context: Context, skin: SkinSettingBean) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_CURRENT, skin.id).apply()
            AccessibilitySettingManager.saveSettings(AccessibilitySettingManager.getSettings().apply { vipSkin = skin.vip })
        }
    }
}
