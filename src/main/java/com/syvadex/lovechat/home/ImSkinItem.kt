/*
 * Extends SkinItemView so that, once the parent has applied the selection state, the visibility of
 * tvSkin follows whether the item's skin id matches the current skin's id.
 */
package com.syvadex.lovechat.home

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.velnofen.ime.setting.SkinSettingBean

import app.ime.main.home.view.SkinItemView

/**
 * IM 皮肤列表项：当前选中的皮肤隐藏 tvSkin
 */
open class ImSkinItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinItemView(context, attrs, defStyleAttr) {

    override fun updateSelectionState(skinSetting: SkinSettingBean, current: SkinSettingBean) {
        // The parent call runs first, so the visibility set below overrides anything the parent
        // gave tvSkin. Only ids are compared: for example, ids 3 and 3 give GONE, while ids 3 and
        // 4 give VISIBLE.
        super.updateSelectionState(skinSetting, current)
        if (skinSetting.id == current.id) {
            binding.tvSkin.visibility = View.GONE
        } else {
            binding.tvSkin.visibility = View.VISIBLE
        }
    }
}
