package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.common.ui.mine.widget.BaseVoiceChooseGroup
import app.common.ui.mine.widget.ValueSeekBar
import app.ime.guide.AccessibilitySettingManager
import app.keyboard.binding.VoiceSettingBinding
import app.keyboard.ui.KeyboardManager
import app.keyboard.ui.PanelContract
import keyboard.input.KeyboardMode
import keyboard.input.KeyboardSizeUtils

// 音色设置：朗读的声音与语速，改动即存
class ImKbVoiceSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PanelContract.KeyboardPanel {

    private val size = KeyboardSizeUtils.getKeyLayoutSizes(context, KeyboardMode.KeyType.VOICESETTING)
    private lateinit var binding: VoiceSettingBinding
    private val voices by lazy {
        listOf(binding.voiceBoy, binding.voiceGirl, binding.voiceMan, binding.voiceWoman)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VoiceSettingBinding.bind(this)
        binding.back.setOnClickListener { KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.SETTING) }
        voices.forEachIndexed { voice, view ->
            view.setOnClickListener {
                val settings = AccessibilitySettingManager.getSettings()
                settings.voice = voice
                AccessibilitySettingManager.saveSettings(settings)
                showVoice(voice)
            }
        }
        binding.speedSeekBar.setValChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) {
                val settings = AccessibilitySettingManager.getSettings()
                settings.voiceSpeed = newValue
                AccessibilitySettingManager.saveSettings(settings)
            }
        })
    }

    private fun showVoice(voice: Int) {
        voices.forEachIndexed { i, view -> view.isSelected = i == voice }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY)
        )
    }

    override fun onShow() {
        val settings = AccessibilitySettingManager.getSettings()
        showVoice(settings.voice.takeIf { it in BaseVoiceChooseGroup.VOICE_BOY..BaseVoiceChooseGroup.VOICE_WOMAN }
            ?: BaseVoiceChooseGroup.VOICE_GIRL)
        binding.speedSeekBar.value = settings.voiceSpeed
    }

    override fun onConfigChanged(config: Map<String, Any>?) {}

    override fun onHidden() {}

    override fun onDestroy() {}
}
