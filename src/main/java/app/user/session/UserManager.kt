package app.user.session

import android.content.Context
import app.onboarding.dialog.ProductInfo
import app.util2.MmkvStore
import app.onboarding.dialog.UserInfo
import com.velnofen.sdk.login.SignInHost

/**
 * The app's user session: nobody (or a guest) until the sign-in service answers with an account.
 */
object UserManager {

    private var user: ProductInfo? = null

    val currentUser: ProductInfo? @JvmName("currentUser") get() = user

    @JvmStatic
    fun getCurrentUser(): ProductInfo? = user

    @JvmStatic
    fun isLoggedIn(): Boolean = user != null

    /** When the last sign-in happened (0 before any), kept across starts. */
    val loginExpireMillis: Long @JvmName("loginExpireMillis") get() = MmkvStore.getLong(KEY_LOGIN_TIME, 0L)

    @JvmStatic
    fun getLoginExpireMillis(): Long = loginExpireMillis

    /** true when the session is a real (not guest) account. */
    @JvmStatic
    fun isRealAccount(): Boolean = user?.guest == false

    @JvmStatic
    fun isVipActive(): Boolean = user?.vipStatus.let { !it.isNullOrEmpty() && it != "0" }

    /** true when the account has signed a continuous-monthly (auto-renew) contract. */
    @JvmStatic
    fun isPhoneBound(): Boolean = user?.uid.let { !it.isNullOrEmpty() && it != "0" }

    /** End of the VIP membership in ms (0: never was VIP). */
    @JvmStatic
    fun getExpireMillis(): Long = user?.expireMillis ?: 0L

    /** The first-purchase price applies only to someone who never had VIP. */
    @JvmStatic
    fun isCommodityAvailable(commodityId: String?): Boolean = !commodityId.isNullOrEmpty() && getExpireMillis() <= 0L

    /** Re-reads the signed-in account from the sign-in service; [onDone] gets false when that failed. */
    @JvmStatic
    fun refreshUser(onDone: (Boolean) -> Unit) {
        val current = user ?: return onDone(false)
        SignInHost.fetchAccount(current.userId, current.token) { account ->
            if (account != null) user = toProductInfo(account)
            onDone(account != null)
        }
    }

    /** Signs in through the sign-in service; [onLogin] runs only when an account came back. */
    @JvmStatic
    fun login(context: Context, onLogin: Runnable?) {
        SignInHost.signIn(context) { account ->
            if (account != null) {
                user = toProductInfo(account)
                onLogin?.run()
            }
        }
    }

    /** [login] that also tells when no account came back. */
    @JvmStatic
    fun loginWithCallbacks(context: Context, onLogin: Runnable?, onFail: Runnable?) {
        SignInHost.signIn(context) { account ->
            if (account == null) {
                onFail?.run()
            } else {
                user = toProductInfo(account)
                onLogin?.run()
            }
        }
    }

    @JvmStatic
    fun hasPrimaryDevice(): Boolean = user?.primaryDevice == true

    /** Makes sure there is a session (a guest one if need be), then runs [onComplete]. */
    @JvmStatic
    fun requireLogin(onComplete: () -> Unit) {
        if (user != null) {
            onComplete()
            return
        }
        SignInHost.guestSignIn { account ->
            if (account != null) user = toProductInfo(account)
            onComplete()
        }
    }

    @JvmStatic
    fun logout() {
        SignInHost.signOut(user?.userId)
        user = null
    }

    /** Deletes the signed-in account; the session ends when it was deleted. */
    @JvmStatic
    fun deleteAccount(): Boolean {
        val deleted = SignInHost.deleteAccount(user?.userId)
        if (deleted) user = null
        return deleted
    }

    private const val KEY_LOGIN_TIME = "key_login_time"

    private fun toProductInfo(account: SignInHost.Account) = ProductInfo().apply {
        MmkvStore.put(KEY_LOGIN_TIME, System.currentTimeMillis())
        userId = account.userId
        token = account.token
        phone = account.phone
        vipStatus = account.vipStatus
        guest = account.guest
        openId = account.openId
        uid = account.signId
        expireMillis = account.expireMillis
        orderId = account.orderId
        primaryDevice = account.primaryDevice
        users.add(UserInfo().apply {
            nickName = account.nickName ?: ""
            figureUrl = account.figureUrl
        })
    }
}
