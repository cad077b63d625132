/*
 * Requests RECORD_AUDIO and turns the result into a call on the activity's granted or denied
 * handler.
 */
package app.permission

import android.Manifest
import androidx.core.app.ActivityCompat
import permission.util.PermissionUtils

private const val REQUEST_CODE_AUDIO = 0
private val AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

fun requestAudioPermissionWithCheck(activity: AudioPermissionActivity) {
    // If the permission is already held, no request is made; the granted handler runs at once and
    // finishes the activity.
    if (PermissionUtils.hasSelfPermissions(activity, *AUDIO_PERMISSIONS)) {
        activity.onAudioPermissionGranted()
    } else {
        ActivityCompat.requestPermissions(activity, AUDIO_PERMISSIONS, REQUEST_CODE_AUDIO)
    }
}

fun onAudioPermissionResult(activity: AudioPermissionActivity, requestCode: Int, grantResults: IntArray) {
    // Only REQUEST_CODE_AUDIO is handled; results for any other code are ignored.
    when (requestCode) {
        REQUEST_CODE_AUDIO -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            activity.onAudioPermissionGranted()
        } else {
            activity.onAudioPermissionDenied()
        }
        else -> return
    }
}
