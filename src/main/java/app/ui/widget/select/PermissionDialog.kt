package app.ui.widget.select

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.syvadex.lovechat.R

/**
 * Why a permission is asked: shown at the top of the screen while the system asks for it, and
 * dismissed by the caller once the answer is in.
 */
class PermissionDialog(context: Context, title: String, desc: String) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_permission_desc)
        findViewById<TextView>(R.id.permission_desc_title).text = title
        findViewById<TextView>(R.id.permission_desc_text).text = desc
        setCancelable(false)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.TOP)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setDimAmount(0f)
        }
    }
}
