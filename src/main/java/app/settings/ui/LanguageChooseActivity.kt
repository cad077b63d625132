/*
 * Shows a language chooser that closes itself shortly after a tap: the tapped language is marked
 * selected on the chooser view, then the activity finishes.
 */
package app.settings.ui

import android.os.Bundle
import app.ime.base.ui.BaseActivity2
import app.mine.ui.binding.LanguageChooseBinding
import app.ime.setting.language.view.LanguageChooserView.LanguageItemClickListener
import com.velnofen.ime.setting.LanguageBean

open class LanguageChooseActivity : BaseActivity2() {
    private lateinit var binding: LanguageChooseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanguageChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle("语言选择")

        binding.languageChooser.setOnItemClickListener(object : LanguageItemClickListener{
            override fun onItemClick(languageBean: LanguageBean, isSelectOtherLanguage: Boolean) {
                binding.languageChooser.setSelectedLanguage(languageBean)
                // Finishing is posted 300 ms later on the chooser view, so the new selection stays
                // on screen briefly; isSelectOtherLanguage plays no part.
                binding.languageChooser.postDelayed(object : Runnable{
                    override fun run() {
                        finish()
                    }
                }, 300)
            }
        })
    }
}
