package app.log.callback

/**
 * Result of one log upload.
 */
interface ResultCallback<T> {
    fun onSuccess(t: T)

    fun onFailed(code: Int, msg: String?)
}
