package app.main.onboarding.dialog.model

/** An emotion stage: its name, a short description and its icon. */
data class EmotionItem(val name: String, val description: String, val iconRes: Int)
