package app.ime.main.mine.activity

import android.os.Bundle
import app.common.ui.mine.widget.BaseWriteLineWidthView
import app.common.ui.mine.widget.ValueSeekBar
import app.ime.base.ui.BaseActivity2
import app.ime.guide.AccessibilitySettingManager
import app.mine.ui.binding.WriteSettingBinding

/**
 * Handwriting settings: stroke width, recognition speed and candidate word size, saved as they change.
 */
open class WriteSettingActivity : BaseActivity2() {
    lateinit var binding: WriteSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WriteSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("手写设置")
        val settings = AccessibilitySettingManager.getSettings()
        binding.writeLineSetting.lineWidth = settings.lineWidth
        binding.seekSpeed.value = settings.speed
        binding.candidateWorrdSize.size = settings.candidateSize
        binding.writeLineSetting.setLineWidthChangeListener(object : BaseWriteLineWidthView.LineWidthChangeListener {
            override fun onLineWidthChanged(lineWidth: Int) {
                settings.lineWidth = lineWidth
                AccessibilitySettingManager.saveSettings(settings)
            }
        })
        binding.seekSpeed.setValChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) {
                settings.speed = newValue
                AccessibilitySettingManager.saveSettings(settings)
            }
        })
        binding.candidateWorrdSize.setSizeChangeListener(object : ValueSeekBar.IntValueChangeListener {
            override fun onValueChanged(newValue: Int) {
                settings.candidateSize = newValue
                AccessibilitySettingManager.saveSettings(settings)
            }
        })
    }
}
