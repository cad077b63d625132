package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.keyboard.binding.YouthSettingBinding
import app.keyboard.ui.KeyboardManager
import app.keyboard.ui.PanelContract
import app.util2.MmkvStore
import keyboard.input.KeyboardMode
import keyboard.input.KeyboardSizeUtils
import keyboard.vipguide.VipGuideManager
import keyboard.vipguide.YouthModeCallback

// 青年模式：开关需在弹窗里确认
class ImKbYouthSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PanelContract.KeyboardPanel {

    private val size = KeyboardSizeUtils.getKeyLayoutSizes(context, KeyboardMode.KeyType.YOUTHSETTING)
    private lateinit var binding: YouthSettingBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = YouthSettingBinding.bind(this)
        binding.backImage.setOnClickListener { KeyboardManager.getInstance().showPanel(KeyboardMode.KeyType.SETTING) }
        binding.youthSwitchImage.setOnClickListener {
            VipGuideManager.showYouthModeGuide(context, this, object : YouthModeCallback {
                override fun onCancel() {}

                override fun onConfirm() = onShow()
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY)
        )
    }

    override fun onShow() {
        binding.youthSwitchImage.isSelected = MmkvStore.getBoolean("key_youth_mode_state", false)
    }

    override fun onConfigChanged(config: Map<String, Any>?) {}

    override fun onHidden() {}

    override fun onDestroy() {}
}
