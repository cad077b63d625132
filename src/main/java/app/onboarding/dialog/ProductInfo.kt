package app.onboarding.dialog

/**
 * The signed-in account: its ids, the VIP state ("0" or empty: not VIP) and the user profiles.
 */
class ProductInfo {
    var userId: String? = null
    var token: String? = null
    var phone: String? = null
    var vipStatus: String? = null
    var guest: Boolean = true
    var openId: String? = null
    var expireMillis: Long = 0L
    /** Id of the signed continuous-monthly contract (empty or "0": none). */
    var uid: String? = null
    var users: ArrayList<UserInfo> = ArrayList()
}
