package app.ime.setting.language.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ime.guide.AccessibilitySettingManager
import app.ime.setting.binding.ViewLanguageChooseBinding
import com.velnofen.ime.setting.LanguageBean
import com.velnofen.ime.setting.R
import com.velnofen.ime.setting.WriteSettingBean

/**
 * The voice-input languages, the one in the settings marked; a tap tells the listener, and
 * [setSelectedLanguage] makes the choice the setting.
 */
open class LanguageChooserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface LanguageItemClickListener {
        fun onItemClick(languageBean: LanguageBean, isSelectOtherLanguage: Boolean)
    }

    val binding: ViewLanguageChooseBinding = ViewLanguageChooseBinding.inflate(LayoutInflater.from(context), this)
    private var listener: LanguageItemClickListener? = null
    private val adapter = LanguageAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun getVoiceSettingBean(): WriteSettingBean = AccessibilitySettingManager.getSettings()

    fun setOnItemClickListener(listener: LanguageItemClickListener?) {
        this.listener = listener
    }

    fun setSelectedLanguage(languageBean: LanguageBean) {
        val settings = getVoiceSettingBean()
        settings.language = languageBean
        AccessibilitySettingManager.saveSettings(settings)
        adapter.notifyDataSetChanged()
    }

    fun setLanguage(languageBean: LanguageBean) = setSelectedLanguage(languageBean)

    private inner class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language_choose, parent, false)
        ) {}

        override fun getItemCount() = LANGUAGES.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val language = LANGUAGES[position]
            val selected = language.code == getVoiceSettingBean().language.code
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = language.name
            holder.itemView.findViewById<View>(R.id.iv_selected).visibility = if (selected) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                listener?.onItemClick(language, language.code != getVoiceSettingBean().language.code)
            }
        }
    }

    companion object {
        val LANGUAGES = listOf(
            LanguageBean("普通话", "zh_cn"),
            LanguageBean("粤语", "cantonese"),
            LanguageBean("英语", "en_us")
        )
    }
}
