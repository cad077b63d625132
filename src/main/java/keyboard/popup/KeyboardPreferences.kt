/*
 * Reads and writes keyboard input settings in MmkvStore: the last input model, whether AI input is
 * selected, and the TTS switch. Each getter returns a default when nothing has been saved.
 * isAdEnabled and isFeatureEnabled return false.
 */
package keyboard.popup

import android.text.format.DateUtils
import app.config.model.KeyboardAdConfig
import app.util2.MmkvStore
import app.ime.vipguide.VipFeatureGate

object KeyboardPreferences {
    const val KEY_LAST_INPUT_MODEL = "keyboard_last_input_model"
    private const val KEY_AD_CLOSE_TIME = "key_keyboard_ad_close_time"
    const val KEY_VOICE_TIP_SHOWN = "key_voiceinput_language_tip_shown"
    const val KEY_INPUT_TTS_SWITCH = "key_input_tts_switch"
    const val KEY_AI_INPUT_SELECTED = "key_ai_input_selected"

    fun isTtsSwitchOn(): Boolean {
        // While VipFeatureGate is off, TTS reads as off whatever was stored. Otherwise a switch
        // that was never set counts as on.
        if (!VipFeatureGate.isEnabled()) return false
        return MmkvStore.instance.getBoolean(KEY_INPUT_TTS_SWITCH, true)
    }

    fun isAiInputSelected(): Boolean {
        // Reads true until setAiInputSelected writes a value.
        return MmkvStore.instance.getBoolean(KEY_AI_INPUT_SELECTED, true)
    }

    fun getLastInputModel(): Int {
        // Returns 4 until setLastInputModel stores a value.
        return MmkvStore.instance.getInt(KEY_LAST_INPUT_MODEL, 4)
    }

    fun setLastInputModel(selectInput: Int) {
        MmkvStore.instance.put(KEY_LAST_INPUT_MODEL, selectInput)
    }

    fun setAiInputSelected(select: Boolean) {
        MmkvStore.instance.put(KEY_AI_INPUT_SELECTED, select)
    }

    fun setTtsSwitch(newinputTts: Boolean) {
        MmkvStore.instance.put(KEY_INPUT_TTS_SWITCH, newinputTts)
    }

    fun isAdEnabled(config: KeyboardAdConfig?): Boolean {
        return false
    }

    private fun isAdClosedToday(): Boolean {
        val time: Long = MmkvStore.instance.getLong(
            KEY_AD_CLOSE_TIME,
            0
        )
        return DateUtils.isToday(time)
    }

    fun isFeatureEnabled(): Boolean {
        return false
    }
}
