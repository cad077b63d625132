package app.main.vip.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.velnofen.inputmethod.vip.R

/** Retention dialog on leaving the VIP page: stay (close the dialog) or leave (close the page). */
class VipStayDialog private constructor(private val activity: Activity) : Dialog(activity) {

    companion object {
        @JvmStatic
        fun create(activity: Activity) = VipStayDialog(activity)
    }

    init {
        setContentView(R.layout.dialog_vip_stay)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            activity.finish()
        }
    }
}
