package app.settings.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ime.base.ui.BaseActivity2
import app.mine.ui.binding.PermissionActivityBinding

/**
 * Permission settings: each row shows whether its permission is held; a tap on a row without it
 * asks for it (PermissionRequests), the notice row opens the system notification settings.
 */
open class PermissionActivity : BaseActivity2() {
    private lateinit var binding: PermissionActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("权限设置")
        binding.cameraItem.setOnClickListener { PermissionRequests.refreshCamera(this) }
        binding.recordItem.setOnClickListener { PermissionRequests.refreshRecord(this) }
        binding.storageItem.setOnClickListener { PermissionRequests.refreshStorage(this) }
        binding.noticeItem.setOnClickListener { openNotificationSettings() }
    }

    override fun onResume() {
        super.onResume()
        binding.cameraItem.setGranted(isGranted(Manifest.permission.CAMERA))
        binding.recordItem.setGranted(isGranted(Manifest.permission.RECORD_AUDIO))
        binding.storageItem.setGranted(isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        binding.noticeItem.setGranted(NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    fun openCamera() {
        binding.cameraItem.setGranted(true)
    }

    fun recordAudio() {
        binding.recordItem.setGranted(true)
    }

    fun saveToStorage() {
        binding.storageItem.setGranted(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionRequests.handlePermissionResult(this, requestCode, grantResults)
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    private fun openNotificationSettings() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        }
        startActivity(intent)
    }
}
