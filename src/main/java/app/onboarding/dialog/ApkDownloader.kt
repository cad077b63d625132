package app.onboarding.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import app.net.http.client.DefaultHttpEngine
import app.toast.ToastUtil
import app.ui.viewbinding.UpdateProgressBinding
import app.util3.TaskUtils
import java.io.File
import okhttp3.Request

/**
 * Downloads the new version's APK with a progress dialog, then opens the installer. "后台下载"
 * hides the dialog and the download goes on; closing cancels it. A forced update (type 2) offers
 * neither.
 */
class ApkDownloader private constructor(
    private val activity: Activity,
    private val url: String?,
    private val fileName: String,
    private val updateType: Int,
    private val version: String?
) : Dialog(activity) {

    private lateinit var binding: UpdateProgressBinding
    @Volatile
    private var cancelled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpdateProgressBinding.inflate(layoutInflater, FrameLayout(context))
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val forced = updateType == 2
        setCancelable(false)
        binding.closeButton.visibility = if (forced) View.GONE else View.VISIBLE
        binding.backgroundDownloadText.visibility = if (forced) View.GONE else View.VISIBLE
        binding.titleText.text = "正在下载新版本"
        binding.versionText.text = "V$version"
        binding.closeButton.setOnClickListener {
            cancelled = true
            dismiss()
        }
        binding.backgroundDownloadText.setOnClickListener { dismiss() }
        Thread { download() }.start()
    }

    private fun download() {
        val target = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        try {
            DefaultHttpEngine.client().newCall(Request.Builder().url(url ?: "").build()).execute().use { response ->
                val body = response.body ?: throw IllegalStateException("empty body")
                if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
                val total = body.contentLength()
                target.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (!cancelled) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) showProgress((done * 100 / total).toInt())
                        }
                    }
                }
            }
            if (!cancelled) TaskUtils.postMain { install(target) }
        } catch (e: Exception) {
            target.delete()
            TaskUtils.postMain {
                if (isShowing) dismiss()
                ToastUtil.show(ToastUtil.ToastType.COMMON, activity, "下载失败，请稍后重试")
            }
        }
    }

    private fun showProgress(percent: Int) = TaskUtils.postMain {
        binding.progressBar.progress = percent
        binding.progressText.text = "$percent%"
    }

    private fun install(apk: File) {
        if (isShowing) dismiss()
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", apk)
        activity.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, url: String?, fileName: String, updateType: Int, version: String?) =
            ApkDownloader(activity, url, fileName, updateType, version)
    }
}
