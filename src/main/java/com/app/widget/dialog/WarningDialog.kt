package com.app.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import ui.binding.DialogNormalAlertOkCancelBinding

/**
 * A notice dialog with a title, a message and one or two buttons, built with [builder].
 */
class WarningDialog private constructor(context: Context) : Dialog(context) {
    val binding = DialogNormalAlertOkCancelBinding.inflate(layoutInflater)

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var single = false
        private var positiveText: CharSequence? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var positiveListener: View.OnClickListener? = null
        private var negativeListener: View.OnClickListener? = null

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setSingleButton() = apply { single = true }
        fun setPositiveButtonText(text: CharSequence?) = apply { positiveText = text }
        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply { dismissListener = listener }
        fun setPositiveClickListener(listener: View.OnClickListener?) = apply { positiveListener = listener }
        fun setNegativeClickListener(listener: View.OnClickListener?) = apply { negativeListener = listener }

        fun create(cancelable: Boolean): WarningDialog {
            val dialog = WarningDialog(context)
            val b = dialog.binding
            dialog.setContentView(b.root)
            dialog.setCancelable(cancelable)
            b.title.text = title
            b.content.addView(TextView(context).apply { text = message })
            if (positiveText != null) b.ok.text = positiveText
            if (single) {
                b.cancel.visibility = View.GONE
                b.line.root.visibility = View.GONE
            }
            b.cancel.setOnClickListener {
                dialog.dismiss()
                negativeListener?.onClick(it)
            }
            b.ok.setOnClickListener {
                dialog.dismiss()
                positiveListener?.onClick(it)
            }
            dialog.setOnDismissListener(dismissListener)
            return dialog
        }
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
