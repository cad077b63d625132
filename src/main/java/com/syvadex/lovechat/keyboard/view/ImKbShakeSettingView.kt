package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.common.ui.mine.widget.ValueSeekBar
import app.keyboard.binding.ShakeSettingBinding
import app.keyboard.config.input.SettingsRepository
import app.keyboard.ui.KeyboardManager
import app.keyboard.ui.PanelContract
import keyboard.input.KeyboardMode
import keyboard.input.KeyboardSizeUtils

// 振动音效：按键声音与振动的强度和开关，改动即存
class ImKbShakeSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PanelContract.KeyboardPanel {

    private val size = KeyboardSizeUtils.getKeyLayoutSizes(context, KeyboardMode.KeyType.SHAKESETTING)
    private lateinit var binding: ShakeSettingBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ShakeSettingBinding.bind(this)
        binding.backIcon.setOnClickListener { KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.SETTING) }
        binding.soundStateIcon.setOnClickListener { change { it.soundEnable = !it.soundEnable } }
        binding.vibrateStateIcon.setOnClickListener { change { it.vibrateEnable = !it.vibrateEnable } }
        binding.soundSeekBar.setValChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) = change { it.sound = newValue }
        })
        binding.vibrateSeekBar.setValChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) = change { it.vibrate = newValue }
        })
    }

    private fun change(edit: (app.ime.guide.SoundVibrateConfig) -> Unit) {
        val config = SettingsRepository.instance.load() ?: return
        edit(config)
        SettingsRepository.instance.save(config)
        onShow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY)
        )
    }

    override fun onShow() {
        val config = SettingsRepository.instance.load() ?: return
        binding.soundStateIcon.isSelected = config.soundEnable
        binding.vibrateStateIcon.isSelected = config.vibrateEnable
        binding.soundSeekBar.value = config.sound
        binding.vibrateSeekBar.value = config.vibrate
        binding.soundSeekBar.isEnabled = config.soundEnable
        binding.vibrateSeekBar.isEnabled = config.vibrateEnable
    }

    override fun onConfigChanged(config: Map<String, Any>?) {}

    override fun onHidden() {}

    override fun onDestroy() {}
}
