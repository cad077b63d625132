package app.core.business.ui.widget

import android.content.Context
import android.widget.ProgressBar
import app.net.http.LoadingDialogHelper

/** The payment loading dialog of the VIP page. */
class LoadingDialog(context: Context) : LoadingDialogHelper.LoadingDialog(context, 0) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }

    fun showLoading() = show()

    fun dismissLoading() = dismiss()
}
