package app.keyboard.config.input

import app.ime.guide.SoundVibrateConfig
import app.util2.MmkvStore

/**
 * Key sound and vibration levels and switches, kept as one JSON value.
 */
class SettingsRepository private constructor() {

    fun load(): SoundVibrateConfig? = MmkvStore.getObject(KEY, SoundVibrateConfig::class.java) ?: SoundVibrateConfig()

    fun save(config: SoundVibrateConfig) {
        MmkvStore.putObject(KEY, config)
    }

    companion object {
        private const val KEY = "key_sound_vibrate_config"

        @JvmStatic
        val instance: SettingsRepository by lazy { SettingsRepository() }
    }
}
