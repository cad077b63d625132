package app.ime.main.mine.activity

import android.os.Bundle
import app.common.ui.mine.widget.BaseVoiceChooseGroup
import app.common.ui.mine.widget.ValueSeekBar
import app.ime.base.ui.BaseActivity2
import app.ime.guide.AccessibilitySettingManager
import com.syvadex.lovechat.mine.widget.ImTipSeekBar
import com.syvadex.lovechat.mine.widget.ImVoiceChooseGroup
import com.velnofen.inputmethod.mine.R

/**
 * Read-aloud (TTS) voice and speed; each change is saved at once.
 */
open class VoiceSettingActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_setting)
        setTitle("语音播报设置")
        val settings = AccessibilitySettingManager.getSettings()
        val voiceGroup = findViewById<ImVoiceChooseGroup>(R.id.voice_choose_group)
        val speedBar = findViewById<ImTipSeekBar>(R.id.seek_voice_speed)
        voiceGroup.selectedVoice = settings.voice
        speedBar.value = settings.voiceSpeed
        voiceGroup.setVoiceChangeListener(object : BaseVoiceChooseGroup.VoiceChangeListener {
            override fun onVoiceChanged(voice: Int) {
                settings.voice = voice
                AccessibilitySettingManager.saveSettings(settings)
            }
        })
        speedBar.setValChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) {
                settings.voiceSpeed = newValue
                AccessibilitySettingManager.saveSettings(settings)
            }
        })
    }
}
