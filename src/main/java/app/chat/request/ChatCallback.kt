/*
 * Receives a request's outcome, either the result text or an error signal.
 */
package app.chat.request

interface ChatCallback {
    fun onResult(result: String)
    fun onError()
}
