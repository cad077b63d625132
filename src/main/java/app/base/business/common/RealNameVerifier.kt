package app.base.business.common

import app.user.session.UserManager

/** Real-name verification: a signed-in account without a phone number must verify (sign in again) before paying. */
object RealNameVerifier {
    @JvmStatic
    fun isRealNameRequired(): Boolean = UserManager.isLoggedIn() && UserManager.getCurrentUser()?.phone.isNullOrEmpty()
}
