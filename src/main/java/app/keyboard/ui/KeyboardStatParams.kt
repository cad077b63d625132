package app.keyboard.ui

/** The parameters every keyboard report carries: the package of the app being typed in. */
object KeyboardStatParams {
    fun getCommonParams(): String = KeyboardManager.getInstance().editorPackage ?: ""
}
