package app.ime.vipguide

import app.user.session.UserManager

/**
 * Whether the keyboard's VIP features (reading text aloud) are open: only to a member.
 */
object VipFeatureGate {
    fun isEnabled(): Boolean = UserManager.isVipActive()
}
