/*
 * Shows a web page in a WebView and runs a script from the app's assets after each page finishes
 * loading. When the page asks for a file, the WebView's callback is stored and the storage
 * permissions are checked through the helpers that PermissionsDispatcher generates. A system
 * content picker is then started, and onActivityResult answers the stored callback with the picked
 * URI or with null. The cancel, error and denied paths also answer with null, so the page does not
 * wait forever. The back key steps back through page history before it closes the screen.
 */
package app.settings.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import app.ime.base.ui.BaseActivity2
import app.ui.widget.select.PermissionDialog
import app.ui.viewbinding.ActivityWebBinding
import com.velnofen.inputmethod.user.js.JsLoading
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
open class WebActivity2 : BaseActivity2(), JsLoading {
    /**
     * These request codes go to startActivityForResult, and onActivityResult checks them to know a
     * result came from the file picker.
     */
    companion object{
        const val REQUEST_IMAGE = 1
        const val REQUEST_FILE = 2
    }

    /**
     * This single-URI callback is only set through the filePathCallback property; the handlers
     * below answer it with one URI or with null.
     */
    private var mFilePathCallback: ValueCallback<Uri>? = null
    /**
     * onShowFileChooser stores this multi-URI callback, and it stays pending until one of the
     * handlers answers it.
     */
    private var mFilePathCallbackLoLLIpop: ValueCallback<Array<Uri>>? = null
    /**
     * The script text is read once in initWebView; if it is empty, nothing is injected.
     */
    private var hideOnlineScript = ""
    /**
     * This is the first accept type from the page's request, and openImageChooser uses it to
     * choose between an image picker and an any-file picker.
     */
    private var mAcceptType = ""
    /**
     * This dialog explains the storage request and is dismissed in both the granted and the denied
     * handler.
     */
    private var permissionDialog: PermissionDialog? = null
    lateinit var binding: ActivityWebBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initWebView(savedInstanceState)
    }

    private fun initWebView(savedInstanceState: Bundle?){
        title = "人工客服"
        url = "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true"
        // The script is read before the first load, so onPageFinished already has it for every
        // page.
        hideOnlineScript = readHideOnlineScript(applicationContext)
        setTitle(title)
        binding.webView.setWebviewClient(object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 页面加载完成后注入 hideOnline.js 脚本
                if (hideOnlineScript.isNotEmpty()){
                    // The whole asset runs as a javascript: URL each time onPageFinished fires.
                    binding.webView.loadUrl("javascript:$hideOnlineScript")
                }
            }
        })
        binding.webView.setWebchromeClient(object : WebChromeClient(){
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // A new request overwrites any callback still pending. Returning true tells the
                // WebView that the callback will be answered later.
                filePathCallbackLoLLIpop = filePathCallback
                openFileChooser(fileChooserParams)
                return true
            }

        })
        binding.webView.loadUrl(url)

    }
    private fun openFileChooser(fileChooseParams: WebChromeClient.FileChooserParams?) {
        try {
            // With no parameters there is nothing to choose, so both pending callbacks get null at
            // once.
            if (fileChooseParams == null) {
                if (mFilePathCallbackLoLLIpop != null) {
                    mFilePathCallbackLoLLIpop!!.onReceiveValue(null)
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback!!.onReceiveValue(null)
                }
                return
            }
            mAcceptType = fileChooseParams.acceptTypes[0]

            // The dialog is shown only when a permission is missing, but the check call below runs
            // in both cases.
            if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionDialog = PermissionDialog(this,
                    "存储权限使用说明",
                    "访问系统存储，获取手机的存储权限，以便用户正常使用功能反馈；"
                )
                permissionDialog?.show()
            }
            // This generated helper calls requestStoragePermission at once when both permissions
            // are held. Otherwise it asks the system and later passes the answer to the granted or
            // the denied handler.
            requestStoragePermissionWithPermissionCheck()
        } catch (e: Exception) {
            e.printStackTrace()
            if (mFilePathCallbackLoLLIpop != null) {
                mFilePathCallbackLoLLIpop!!.onReceiveValue(null)
            }
        }
    }
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun requestStoragePermission(){
        permissionDialog?.dismiss()
        openImageChooser()
    }
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onStoragePermissionDenied() {
        permissionDialog?.dismiss()
        // 拒绝权限时回调为null，防止阻塞等待
        if (mFilePathCallbackLoLLIpop != null) {
            mFilePathCallbackLoLLIpop!!.onReceiveValue(null)
        }
        if (mFilePathCallback != null) {
            mFilePathCallback!!.onReceiveValue(null)
        }
    }
    private fun openImageChooser() {
        try {
            var intent: Intent? = null
            if (mAcceptType.contains("image")) {
                intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                startActivityForResult(
                    Intent.createChooser(intent, "Image Chooser"),
                    REQUEST_IMAGE
                )
            } else {
                intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(intent, REQUEST_FILE)
            }
        } catch (e: Exception) {
            // startActivityForResult throws if no app can handle the intent; both callbacks then
            // get null so the page is not left waiting.
            e.printStackTrace()
            if (mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(null)
            }
            if (mFilePathCallbackLoLLIpop != null) {
                mFilePathCallbackLoLLIpop!!.onReceiveValue(null)
            }
        }
    }


    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This generated helper checks the request code and calls requestStoragePermission or
        // onStoragePermissionDenied, based on grantResults.
        onRequestPermissionsResult(requestCode, grantResults)
    }
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
    override fun onStop() {
        super.onStop()
    }
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Both the down and the up event of the back key are consumed, and only the up event calls
        // onBackPressed, so one press acts only once.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK){
            if (event.action == KeyEvent.ACTION_UP){
                onBackPressed()
            }
            return true
        }else{
            return super.dispatchKeyEvent(event)
        }
    }

    override fun showLoading() {
        binding.webView.showLoading()
    }

    override fun showError() {
        binding.webView.showError()
    }

    override fun hideLoading() {
        binding.webView.hideLoading()
    }

    /**
     * The WebView goes back through its history first, and the activity finishes only when there
     * is no page to go back to.
     */
    override fun onActivityBack(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
        return true
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_IMAGE || requestCode == REQUEST_FILE) {
            if (mFilePathCallback == null && mFilePathCallbackLoLLIpop == null) {
                if (mFilePathCallbackLoLLIpop != null) {
                    mFilePathCallbackLoLLIpop!!.onReceiveValue(null)
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback!!.onReceiveValue(null)
                }
                return
            }
            // A cancelled or failed pick answers each pending callback with null and clears it, so
            // the next request starts fresh.
            if (resultCode != RESULT_OK && mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(null)
                mFilePathCallback = null
            }
            if (resultCode != RESULT_OK && mFilePathCallbackLoLLIpop != null) {
                mFilePathCallbackLoLLIpop!!.onReceiveValue(null)
                mFilePathCallbackLoLLIpop = null
            }
            if (resultCode == RESULT_OK) {
                if (intent == null || intent.data == null) {
                    mFilePathCallback?.onReceiveValue(null)
                    mFilePathCallback = null
                    mFilePathCallbackLoLLIpop?.onReceiveValue(null)
                    mFilePathCallbackLoLLIpop = null
                    return
                }
                // Only the single data URI is read. If it is missing, both callbacks are answered with null above.
                var result: Uri? = intent.data
                try {
                    // The single callback gets the picked URI as it is, and the array callback
                    // gets it inside a one-element array; each callback is cleared after it is
                    // answered.
                    if (mFilePathCallback != null && result != null) {
                        mFilePathCallback!!.onReceiveValue(result)
                        mFilePathCallback = null
                    }
                    if (mFilePathCallbackLoLLIpop != null && result != null) {
                        mFilePathCallbackLoLLIpop!!.onReceiveValue(arrayOf(result))
                        mFilePathCallbackLoLLIpop = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (mFilePathCallback != null) {
                        mFilePathCallback!!.onReceiveValue(null)
                    }
                    if (mFilePathCallbackLoLLIpop != null) {
                        mFilePathCallbackLoLLIpop!!.onReceiveValue(null)
                    }
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The WebView is torn down together with the activity.
        binding.webView.onDestroy()
    }
    override fun isDarkStatusBar(): Boolean {
        return true;
    }

    override fun isFitsSystemWindows(): Boolean {
        return true;
    }
    /**
     * These are assigned in initWebView before they are used.
     */
    private var url = ""
    private var title = ""
    /**
     * Returns the asset's lines joined with no separator, or an empty string if the asset cannot
     * be opened or read. Closing the reader also closes the stream it wraps.
     */
    fun readHideOnlineScript(context: Context): String {
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        var hideOnlineWebViewConfig = ""
        try {
            val assetManager: AssetManager = context.resources.assets
            inputStream = assetManager.open("hideOnline.js")
            inputStreamReader = InputStreamReader(inputStream)
            bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while ((bufferedReader.readLine().also { line = it }) != null) {
                hideOnlineWebViewConfig += line
            }
            return hideOnlineWebViewConfig
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close()
                } catch (t: Throwable) {
                }
            }
        }
        return ""
    }
    /**
     * onShowFileChooser uses this property to store the array callback in
     * mFilePathCallbackLoLLIpop.
     */
    var filePathCallbackLoLLIpop: ValueCallback<Array<Uri>>?
        get() = mFilePathCallbackLoLLIpop
        set(value) {
            mFilePathCallbackLoLLIpop = value
        }
    /**
     * This setter is the only way to set mFilePathCallback, and no code in this class calls it.
     */
    var filePathCallback: ValueCallback<Uri>?
        get() = mFilePathCallback
        set(value) {
            mFilePathCallback = value
        }

}
