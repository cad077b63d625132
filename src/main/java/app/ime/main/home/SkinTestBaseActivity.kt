package app.ime.main.home

import android.os.Bundle
import android.view.WindowManager
import app.home.ui.skin.SkinView
import app.main.base.activity.BaseActivity
import app.ui.viewbinding2.DialogSkinPreviewBinding

/**
 * The skin try-out screen: the picked skin's name and a text field with the keyboard up to type in it.
 */
open class SkinTestBaseActivity : BaseActivity() {
    lateinit var binding: DialogSkinPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSkinPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val skinId = intent.getIntExtra(SkinView.KEY_SKIN_ID, SkinView.getCurrentSkin(this).id)
        val skin = SkinView.SKINS.firstOrNull { it.id == skinId } ?: SkinView.getCurrentSkin(this)
        binding.skinView.setSkinName(skin.name)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.skinView.binding.inputText.requestFocus()
    }
}
