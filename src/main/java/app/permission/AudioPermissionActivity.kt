/*
 * Exists to obtain RECORD_AUDIO, then finish. On creation it reopens the launcher route when an
 * earlier request is stored and the user can no longer be prompted. Otherwise it shows an
 * explanation dialog if needed and asks through AudioPermissionHelper, whose result calls the
 * granted or denied handler. Both handlers dismiss the dialog and finish.
 */
package app.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.PermissionChecker
import app.router.core.api.launcher.RouteFacade
import app.ui.widget.select.PermissionDialog
import app.util2.MmkvStore
import permission.util.PermissionUtils
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
open class AudioPermissionActivity : Activity() {
    /**
     * Set only when the permission is missing and stays null otherwise, so the handlers' dismiss
     * calls do nothing.
     */
    private var rationaleDialog: PermissionDialog? = null

    //开始一进来就申请权限
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MmkvStore.run {
            val hasRequestAudioPermission: Boolean = getBoolean("key_has_request_audio_permission", false)
            // Denied after an earlier request with no rationale allowed usually means the system
            // prompt will not appear again, so the launcher is reopened in a fresh task with
            // key_action audio_permission.
            if (hasRequestAudioPermission && PermissionChecker.checkSelfPermission(this@AudioPermissionActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED && !PermissionUtils.shouldShowRationale(this@AudioPermissionActivity, Manifest.permission.RECORD_AUDIO)) {
                //再次提醒权限
                RouteFacade.getInstance().build("/app/LauncherActivity")
                    .withString("key_action", "audio_permission")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                finish()
                // Returns from onCreate itself because run is inline, which skips the request and
                // the flag write.
                return
            } else {
                if (!PermissionUtils.hasSelfPermissions(this@AudioPermissionActivity, Manifest.permission.RECORD_AUDIO)) {
                    rationaleDialog = PermissionDialog(
                        this@AudioPermissionActivity,
                        "麦克风权限使用说明",
                        "使用语音输入功能时，获取手机的麦克风权限，用于识别语音内容；"
                    )
                    rationaleDialog?.show()
                }
                requestAudioPermissionWithCheck(this@AudioPermissionActivity)
                // Written on every non-redirect path, even when the permission was already held
                // and the activity has already finished.
                put("key_has_request_audio_permission", true)
            }
        }
    }

    /**
     * 功能：音频录制权限申请成功后操作
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun onAudioPermissionGranted() {
        rationaleDialog?.dismiss()
        finish()
    }

    /**
     * 功能：音频录制权限申请被拒后操作
     */
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun onAudioPermissionDenied() {
        rationaleDialog?.dismiss()
        finish()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // delegate the permission result to the helper function
        onAudioPermissionResult(this, requestCode, grantResults)
    }
}
