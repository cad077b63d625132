/*
 * Guards camera, microphone and storage actions behind runtime permissions for a
 * PermissionActivity. Each refresh method runs its action at once when the permission is already
 * held, and otherwise asks the system using its own request code. The activity must pass the
 * system's result to handlePermissionResult, which maps the code back to the same action. Denied
 * or unrecognised results do nothing.
 */
package app.settings.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

object PermissionRequests {
    private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    private val RECORD_AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
    private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * The three codes differ so that a result can be matched to its action; they must not clash
     * with other request codes the activity forwards here.
     */
    private const val CAMERA_REQUEST_CODE = 1
    private const val RECORD_AUDIO_REQUEST_CODE = 2
    private const val STORAGE_REQUEST_CODE = 3

    @JvmStatic
    fun refreshCamera(activity: PermissionActivity) {
        if (PermissionUtils.hasSelfPermissions(
                activity,
                *CAMERA_PERMISSIONS
            )
        ) {
            activity.openCamera()
        } else {
            // Example: without camera permission this requests with code 1; if the user grants it,
            // the result comes back with code 1 and handlePermissionResult calls openCamera.
            ActivityCompat.requestPermissions(
                activity,
                CAMERA_PERMISSIONS,
                CAMERA_REQUEST_CODE
            )
        }
    }

    @JvmStatic
    fun refreshRecord(activity: PermissionActivity) {
        if (PermissionUtils.hasSelfPermissions(
                activity,
                *RECORD_AUDIO_PERMISSIONS
            )
        ) {
            activity.recordAudio()
        } else {
            ActivityCompat.requestPermissions(
                activity,
                RECORD_AUDIO_PERMISSIONS,
                RECORD_AUDIO_REQUEST_CODE
            )
        }
    }

    @JvmStatic
    fun refreshStorage(activity: PermissionActivity) {
        if (PermissionUtils.hasSelfPermissions(
                activity,
                *STORAGE_PERMISSIONS
            )
        ) {
            activity.saveToStorage()
        } else {
            ActivityCompat.requestPermissions(
                activity,
                STORAGE_PERMISSIONS,
                STORAGE_REQUEST_CODE
            )
        }
    }

    // Runs the pending action once all permissions of the request were granted
    @JvmStatic
    fun handlePermissionResult(
        activity: PermissionActivity,
        requestCode: Int,
        grantResults: IntArray,
    ) {
        // A request code not listed here is ignored, and a result that fails verification skips
        // the action.
        when (requestCode) {
            CAMERA_REQUEST_CODE -> if (PermissionUtils.verifyPermissions(
                    *grantResults
                )
            ) {
                activity.openCamera()
            }

            RECORD_AUDIO_REQUEST_CODE -> if (PermissionUtils.verifyPermissions(
                    *grantResults
                )
            ) {
                activity.recordAudio()
            }

            STORAGE_REQUEST_CODE -> if (PermissionUtils.verifyPermissions(
                    *grantResults
                )
            ) {
                activity.saveToStorage()
            }
        }
    }
}
