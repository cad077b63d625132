package com.velnofen.inputmethod.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.router.core.api.launcher.RouteFacade
import app.ui.viewbinding2.ViewImeSettingBarBinding

/**
 * The home page's bar that asks the user to enable the keyboard; a tap opens the set-up wizard.
 */
open class ImeSettingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ViewImeSettingBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.animGoImeSet.setRepeatCount(-1)
        binding.animGoImeSet.setPath("assets://anim_go_ime_set.pag")
        binding.animGoImeSet.play()
        binding.root.setOnClickListener {
            RouteFacade.router().build("/app/ImeChooseActivity").navigation(context)
        }
    }
}
