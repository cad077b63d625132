package app.util2

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * 执行 func，任何异常都被捕获并打印堆栈
 */
fun runSafely(func: () -> Unit) {
    try {
        func()
    } catch (e: Exception) {
        // Only Exception is caught; Errors still propagate to the caller.
        e.printStackTrace()
    }
}


/**
 * 为 null 时取 t，t 也为 null 则反射 new 一个 T 的实例
 */
inline fun <reified T> T?.orNew(t: T? = null): T = this ?: t ?: T::class.java.newInstance()


/**
 * 列表为 null 时返回 t，t 也为 null 则返回一个新的空列表
 */
fun <T> List<T>?.orNewList(t: List<T>? = null): List<T> = this ?: t ?: mutableListOf()


/**
 * 取出 index 处的元素，列表为空或下标越界时反射 new 一个 T 的实例
 */
inline fun <reified T> List<T>?.getOrNewAt(index: Int): T {
    // A null list counts as empty; any index outside 0 to size-1 yields a reflected new T, which
    // throws if T lacks a no-argument constructor.
    return if (orNewList().isNotEmpty()&&index>=0&&orNewList().size-1>=index)this?.get(index) as T else T::class.java.newInstance()
}

/**
 *
 * 检查activity是否存活  存活true
 *
 * */
fun Activity?.isActivityAlive() : Boolean =
    when (this) {
        null -> false
        is FragmentActivity -> supportFragmentManager?.isDestroyed != true && isFinishing.not() && isDestroyed.not()
        else -> isFinishing.not() && isDestroyed.not()
    }
