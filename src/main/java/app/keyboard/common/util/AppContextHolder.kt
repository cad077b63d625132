package app.keyboard.common.util

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The application context for code that has none at hand; set once from the Application.
 */
object AppContextHolder {

    private var app: Application? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getContext(): Context = app ?: throw IllegalStateException("AppContextHolder.init was not called")

    val context: Context @JvmName("context") get() = getContext()

    @JvmStatic val instance: AppContextHolder get() = this

    @JvmStatic fun get(): AppContextHolder = this

    @JvmStatic fun getHandler(): Handler = mainHandler
}
