package app.ime.main.mine.activity

import android.os.Bundle
import ad.popup.AdSettingManager
import app.ime.base.ui.BaseActivity2
import app.keyboard.util.ViewClickHelper
import com.syvadex.lovechat.mine.widget.ImAdSwitchSettingItem
import com.velnofen.inputmethod.mine.R

/**
 * Personalised ad recommendation on/off; the choice is stored and passed to the ad SDKs.
 */
open class AdSettingBaseActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_setting)
        setTitle("个性化广告推荐")
        val item = findViewById<ImAdSwitchSettingItem>(R.id.ad_switch_item)
        item.isOpen = AdSettingManager.isAdSettingOpen()
        ViewClickHelper.setThrottledClickListener(item.binding.stateImage, 800) {
            val open = !item.isOpen
            AdSettingManager.setAdSettingOpen(open)
            item.isOpen = open
        }
    }
}
