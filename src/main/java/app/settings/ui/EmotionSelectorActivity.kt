/*
 * Shows a vertical list of emotions, and tapping one saves it through ToneManager as the user's
 * emotion and marks it selected in the adapter. The binding is inflated and set as content first.
 * The adapter is then created and gets its click listener before it is attached to the list.
 */
package app.settings.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.base.activity.BaseActivity
import app.ime.common.util.DensityUtils
import app.keyboard.common.util.AppContextHolder
import app.keyboard.widget.select.SelectView.ItemClickListener
import app.onboarding.dialog.ToneManager
import app.main.feature.settings.adapter.EmotionAdapter
import app.mine.ui.binding.EmotionSelectorBinding as ActivityEmotionSelectorBinding
import app.base.widget.decoration.GridSpacingItemDecoration as SpacingItemDecoration

open class EmotionSelectorActivity : BaseActivity() {

    private lateinit var binding: ActivityEmotionSelectorBinding
    private var adapter: EmotionAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmotionSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener {
            finish()
        }
        adapter = EmotionAdapter()
        adapter?.setOnItemClickListener(object : ItemClickListener<String>{
            override fun onItemClick(item: String, position: Int) {
                // The choice is saved first, then the adapter is told about it, so the highlighted
                // row matches the saved value.
                ToneManager.setUserEmotion(item)
                adapter?.selectEmotion(item)
            }
        })
        binding.rvEmotion.layoutManager = LinearLayoutManager(this)
        // The spacing is for one column, with 9dp turned into pixels through the app context.
        binding.rvEmotion.addItemDecoration(SpacingItemDecoration(1, DensityUtils.dpToPx(AppContextHolder.context, 9f),false))
        binding.rvEmotion.adapter = adapter
    }

}
