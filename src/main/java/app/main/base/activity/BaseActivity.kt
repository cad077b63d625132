package app.main.base.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.velnofen.common.util.StatusBarUtil

/**
 * The app's base screen: a transparent status bar (dark icons by [isDarkStatusBar]), the page root
 * fitted under it by [isFitsSystemWindows], back handled first by the lifecycle listeners and
 * [onActivityBack], and lifecycle listeners for helpers that follow the screen.
 */
open class BaseActivity : AppCompatActivity() {

    interface ActivityLifecycleListener {
        fun onDestroy()
        fun onResume()
        fun onStart()
        fun onStop()
        fun onPause()
        /** true consumes the back press. */
        fun onBackPressed(): Boolean
        fun onRestart()
    }

    private val lifecycleListeners = ArrayList<ActivityLifecycleListener>()

    /** The page's root view: what was given to setContentView (with the title bar in BaseActivity2). */
    val rootView: View
        get() {
            val content = findViewById<ViewGroup>(android.R.id.content)
            return if (content.childCount > 0) content.getChildAt(0) else content
        }

    open fun isFitsSystemWindows(): Boolean = false

    open fun isDarkStatusBar(): Boolean = true

    /** Back press; true when handled, false lets the activity finish. */
    open fun onActivityBack(): Boolean = false

    /** The user agreed (agreement screens); nothing by default. */
    open fun onAgreed() {}

    fun addOnActivityLifeCycleChangeListener(listener: ActivityLifecycleListener) {
        lifecycleListeners.add(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        StatusBarUtil.setStatusBarStyle(this, 0, isDarkStatusBar())
    }

    override fun onContentChanged() {
        super.onContentChanged()
        rootView.fitsSystemWindows = isFitsSystemWindows()
        ViewCompat.requestApplyInsets(rootView)
    }

    override fun onBackPressed() {
        if (lifecycleListeners.toList().any { it.onBackPressed() }) return
        if (!onActivityBack()) super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        lifecycleListeners.toList().forEach { it.onStart() }
    }

    override fun onRestart() {
        super.onRestart()
        lifecycleListeners.toList().forEach { it.onRestart() }
    }

    override fun onResume() {
        super.onResume()
        lifecycleListeners.toList().forEach { it.onResume() }
    }

    override fun onPause() {
        super.onPause()
        lifecycleListeners.toList().forEach { it.onPause() }
    }

    override fun onStop() {
        super.onStop()
        lifecycleListeners.toList().forEach { it.onStop() }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleListeners.toList().forEach { it.onDestroy() }
        lifecycleListeners.clear()
    }
}
