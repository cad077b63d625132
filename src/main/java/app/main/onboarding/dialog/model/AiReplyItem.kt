package app.main.onboarding.dialog.model

/**
 * A tone or prologue choice: its label and icon. Callers read the label as text/title/tone/id and
 * the icon as icon/description.
 */
data class AiReplyItem(val label: String, val iconRes: Int) {
    val text: String get() = label
    val title: String get() = label
    val tone: String get() = label
    val id: String get() = label
    val icon: Int get() = iconRes
    val description: Int get() = iconRes
}
