package app.base.business.vip.pay

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.velnofen.inputmethod.vip.R

/** Asks the user to accept the membership agreement before paying; confirm runs [onConfirm]. */
class PayConfirmDialog private constructor(context: Context, private val onConfirm: () -> Unit) : Dialog(context) {

    companion object {
        @JvmStatic
        fun create(context: Context, onConfirm: () -> Unit) = PayConfirmDialog(context, onConfirm)
    }

    fun initView() {
        setContentView(R.layout.dialog_pay_confirm)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
