package com.velnofen.inputmethod.home

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.viewbinding2.WebPermissionsHelper as SkinTestBinding

/**
 * The skin try-out panel: a text field to type in with the keyboard in the chosen skin, and a close button.
 */
open class SkinTestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = SkinTestBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.closeIcon.setOnClickListener { (context as? Activity)?.finish() }
        binding.closeText.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setSkinName(name: String) {
        binding.inputText.hint = resources.getString(R.string.skin_test_hint, name)
    }
}
