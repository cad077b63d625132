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
    /** Goods id of the account's current VIP order (empty: none). */
    var orderId: String? = null
    /** true when this device is the account's primary device. */
    var primaryDevice: Boolean = false

    val accid: String? get() = userId
    val sessionKey: String? get() = token
    val contractNo: String? get() = uid
    val subscriptionId: String? get() = uid
    val userInfos: ArrayList<UserInfo> get() = users
    /** VIP time left in ms (0 once expired or never VIP). */
    val nowTime: Long get() = maxOf(0L, expireMillis - System.currentTimeMillis())
}
