package com.syvadex.lovechat.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.common.widget.recycler.BaseAdapter
import app.common.widget.recycler.BaseViewHolder
import app.keyboard.binding.InputSelectItemBinding
import app.keyboard.binding.InputSettingBinding
import app.keyboard.ui.KeyboardManager
import app.keyboard.ui.PanelContract
import com.velnofen.inputmethod.keyboard.R
import keyboard.input.KeyboardMode
import keyboard.input.KeyboardSizeUtils
import keyboard.popup.KeyboardPreferences

// 输入方式选择：选中后切换键盘，并记住所选方式
class ImKbInputSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PanelContract.KeyboardPanel {

    private val size = KeyboardSizeUtils.getKeyLayoutSizes(context, KeyboardMode.KeyType.INPUTMODEL)
    private val modes = listOf(
        KeyboardMode.KeyType.BH to R.string.kb_input_bh,
        KeyboardMode.KeyType.PY9 to R.string.kb_input_py9,
        KeyboardMode.KeyType.PY26 to R.string.kb_input_py26,
        KeyboardMode.KeyType.EN26 to R.string.kb_input_en,
        KeyboardMode.KeyType.HW_FULL to R.string.kb_input_hw
    )
    private val adapter = ModeAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = InputSettingBinding.bind(this)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        adapter.setData(modes)
        adapter.setOnItemClickListener { _, mode, _ ->
            KeyboardPreferences.setLastInputModel(mode.first.ordinal)
            KeyboardManager.getInstance().switchKeyboard(mode.first)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY)
        )
    }

    override fun onShow() {
        adapter.notifyDataSetChanged()
    }

    override fun onConfigChanged(config: Map<String, Any>?) {}

    override fun onHidden() {}

    override fun onDestroy() {}

    private class ModeAdapter : BaseAdapter<Pair<KeyboardMode.KeyType, Int>, ModeHolder>() {
        override fun onCreateItemHolder(parent: ViewGroup, viewType: Int) =
            ModeHolder(InputSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindItem(holder: ModeHolder, item: Pair<KeyboardMode.KeyType, Int>, position: Int) {
            holder.binding.inputName.setText(item.second)
            holder.binding.inputItem.isSelected = item.first == KeyboardManager.getInstance().keyboardType
        }
    }

    private class ModeHolder(val binding: InputSelectItemBinding) : BaseViewHolder(binding.root)
}
