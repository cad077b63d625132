package app.toast

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import app.util3.TaskUtils
import ui.binding.ToastCommonOnlyTextBinding

/**
 * Short toasts in the app's text-only toast layout; a new toast replaces the one showing. Callers on
 * other threads (request callbacks) have theirs shown on the main thread.
 */
object ToastUtil {

    enum class ToastType { COMMON }

    private var current: Toast? = null

    @JvmStatic
    fun show(type: ToastType, context: Context, msg: String?) {
        if (Looper.myLooper() != Looper.getMainLooper()) return TaskUtils.postMain { show(type, context, msg) }
        val binding = ToastCommonOnlyTextBinding.inflate(LayoutInflater.from(context))
        binding.message.text = msg
        current?.cancel()
        val toast = Toast(context.applicationContext)
        toast.view = binding.root
        toast.duration = Toast.LENGTH_SHORT
        current = toast
        toast.show()
    }

    @JvmStatic fun show(context: Context, msg: String?) = show(ToastType.COMMON, context, msg)
    @JvmStatic fun showWithType(type: ToastType, context: Context, msg: String?) = show(type, context, msg)
    @JvmStatic fun showToast(context: Context, msg: String?) = show(ToastType.COMMON, context, msg)
    @JvmStatic fun showMessage(context: Context, msg: String?) = show(ToastType.COMMON, context, msg)

    @JvmStatic
    fun cancelToast() {
        current?.cancel()
        current = null
    }
}
