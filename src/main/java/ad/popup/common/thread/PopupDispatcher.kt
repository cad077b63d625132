package ad.popup.common.thread

import app.util3.TaskUtils

/** Runs ad view work on the main thread. */
object PopupDispatcher {
    fun post(block: () -> Unit) = TaskUtils.postMain(block)
}
