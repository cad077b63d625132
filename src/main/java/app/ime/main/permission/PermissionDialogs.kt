package app.ime.main.permission

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.chat.ui.binding.PermissionTipDialogBinding

/**
 * The dialog that explains a permission the keyboard lacks and opens the app's system settings page to grant it.
 */
object PermissionDialogs {

    /** null when [permission] is already granted. */
    fun create(activity: Activity, permission: String): Dialog? {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return null
        val binding = PermissionTipDialogBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        if (permission == Manifest.permission.CAMERA) {
            binding.permissionName.text = "相机权限"
            binding.permissionDesc.text = "用于拍照识别文字、更换皮肤背景，请在设置中开启相机权限"
        } else {
            binding.permissionName.text = "麦克风权限"
            binding.permissionDesc.text = "用于语音输入，请在设置中开启麦克风权限"
        }
        binding.closeIcon.setOnClickListener { dialog.dismiss() }
        binding.openPermission.setOnClickListener {
            dialog.dismiss()
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
        return dialog
    }
}
