package app.settings.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// What PermissionsDispatcher's processor would generate for WebActivity2's storage request (it is not run here).
private const val REQUEST_STORAGE = 0
private val PERMISSION_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun WebActivity2.requestStoragePermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STORAGE)) {
        requestStoragePermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_STORAGE, REQUEST_STORAGE)
    }
}

fun WebActivity2.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode != REQUEST_STORAGE) return
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        requestStoragePermission()
    } else {
        onStoragePermissionDenied()
    }
}
