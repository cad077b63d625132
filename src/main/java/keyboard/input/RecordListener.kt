/*
 * Receives recording callbacks, with audio samples delivered as ShortArray chunks.
 */
package keyboard.input

/**
 * 录音监听
 */
interface RecordListener {
    fun onStart()
    fun onData(data: ShortArray)
    fun onFinish()
    fun onClick()
}
