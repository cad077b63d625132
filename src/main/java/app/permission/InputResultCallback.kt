/*
 * Input session callbacks; onResult's finalResult flags whether the text is final.
 */
package app.permission

open interface InputResultCallback {

    fun onStart()

    fun onCancel()

    fun onResult(result: String, finalResult: Boolean)

    fun onError()

    fun onFinish()
}
