package app.ime.vipguide

/**
 * Whether the keyboard's VIP features (reading text aloud) are open. No membership check is joined to
 * the keyboard yet, so they stay closed.
 */
object VipFeatureGate {
    fun isEnabled(): Boolean = false
}
