package app.onboarding.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.ui.viewbinding.UpdateBinding
import com.velnofen.inputmethod.user.polling.update.UpdateData

/**
 * Offers a new version; the update button hands the dialog to [onUpdate]. A forced update
 * (update_type 2) cannot be closed.
 */
class UpdateDialog private constructor(
    activity: Activity,
    private val data: UpdateData,
    private val onUpdate: (Dialog) -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = UpdateBinding.inflate(layoutInflater, FrameLayout(context))
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val forced = data.getUpdate_type() == 2
        setCancelable(!forced)
        binding.closeButton.visibility = if (forced) View.GONE else View.VISIBLE
        binding.updateCode.text = "V" + data.getUpdate2v()
        binding.updateContent.text = data.getContent()
        binding.closeButton.setOnClickListener { dismiss() }
        binding.updateTitle.setOnClickListener { onUpdate(this) }
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, data: UpdateData, onUpdate: (Dialog) -> Unit) = UpdateDialog(activity, data, onUpdate)
    }
}
