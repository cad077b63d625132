package keyboard.vipguide

/** The two buttons of the youth-mode confirmation over the keyboard. */
interface YouthModeCallback {
    fun onCancel()
    fun onConfirm()
}
