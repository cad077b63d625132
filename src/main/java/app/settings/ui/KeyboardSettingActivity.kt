/*
 * Shows the keyboard sound and vibration settings, loaded once from SettingsRepository into two
 * seek bars and two toggle icons, and saves after every change. Each toggle icon's selected state
 * doubles as the enable flag and also enables or greys out its seek bar. saveSettings rebuilds a
 * whole config from the current widgets, so any change writes all four values together.
 */
package app.settings.ui

import android.os.Bundle
import app.main.base.activity.BaseActivity
import app.keyboard.config.input.SettingsRepository
import app.ime.guide.SoundVibrateConfig
import app.mine.ui.binding.KeyboardSettingBinding as ActivityKeyboardSettingBinding
import app.common.ui.mine.widget.ValueSeekBar

open class KeyboardSettingActivity : BaseActivity() {
    private lateinit var binding: ActivityKeyboardSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeyboardSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val repository = SettingsRepository.instance
        val cfg = repository.load()
        cfg?.run {
            // Values are set before the change listeners below are attached, so this initial fill
            // cannot reach saveSettings through them.
            binding.seekSound.value = sound
            binding.seekVibrate.value = vibrate
        }
        binding.ivBack.setOnClickListener { finish() }

        binding.seekSound.setValChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) {
                saveSettings()
            }
        })
        binding.seekVibrate.setValChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) {
                saveSettings()
            }
        })

        updateSoundState(cfg!!.soundEnable)
        updateVibrateState(cfg!!.vibrateEnable)

        binding.ivSoundState.setOnClickListener {
            // The selection is flipped before saving, so saveSettings reads the new state from the
            // icon.
            updateSoundState(!binding.ivSoundState.isSelected)
            saveSettings()
        }
        binding.ivVibrateState.setOnClickListener {
            updateVibrateState(!binding.ivVibrateState.isSelected)
            saveSettings()
        }
    }

    private fun updateVibrateState(isSelected: Boolean) {
        val checkbox = binding.ivVibrateState
        checkbox.isSelected = isSelected
        with(binding.seekVibrate) {
            isEnabled = isSelected
            // A disabled seek bar is drawn at 30% opacity, and an enabled one is fully opaque.
            alpha = if (isSelected) 1f else 0.3f
        }
    }

    private fun updateSoundState(isSelected: Boolean) {
        val checkbox = binding.ivSoundState
        checkbox.isSelected = isSelected
        with(binding.seekSound) {
            isEnabled = isSelected
            alpha = if (isSelected) 1f else 0.3f
        }
    }

    fun saveSettings() {
        val repository = SettingsRepository.instance
        // A fresh config is filled from the widgets rather than edited from the loaded one, so the
        // widgets are the only source of what is saved.
        val settings = SoundVibrateConfig()
        settings.sound = binding.seekSound.value
        settings.vibrate = binding.seekVibrate.value
        settings.soundEnable = binding.ivSoundState.isSelected
        settings.vibrateEnable = binding.ivVibrateState.isSelected
        repository.save(settings)
    }
}
