package app.ime.main.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for the app's start-up runtime permissions and tells the caller whether all of them are granted.
 */
object PermissionRequester {
    val PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)
    private const val TAG = "PermissionRequester"

    fun request(activity: Activity, callback: (Boolean) -> Unit) {
        val missing = PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true)
            return
        }
        val host = activity as? FragmentActivity
        if (host == null || host.isFinishing) {
            callback(false)
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = missing.toTypedArray()
        fragment.callback = callback
        host.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    /** Headless page that runs one system permission request. */
    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var callback: ((Boolean) -> Unit)? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            callback?.invoke(result.isNotEmpty() && result.values.all { it })
            callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isNotEmpty()) launcher.launch(permissions)
        }
    }
}
