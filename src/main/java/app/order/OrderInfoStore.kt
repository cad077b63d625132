package app.order

import app.net.http.JsonUtils
import app.util2.MmkvStore
import com.velnofen.order.LastNoticeInfo
import com.velnofen.order.LastOrderInfo
import com.velnofen.order.LastVipInfo

/**
 * Per account (accid): the last order placed, the last VIP order seen on the account and the last
 * VIP notice sent, kept as JSON in MmkvStore.
 */
object OrderInfoStore {

    private fun <T> read(key: String, type: Class<T>): T? =
        MmkvStore.getString(key, "").takeUnless { it.isNullOrEmpty() }?.let { JsonUtils.fromJson(it, type) }

    private fun write(key: String, value: Any?) = MmkvStore.put(key, if (value == null) "" else JsonUtils.toJson(value))

    @JvmStatic
    fun getLastOrder(accid: String): LastOrderInfo? = read("last_order_$accid", LastOrderInfo::class.java)

    @JvmStatic
    fun setLastOrder(accid: String, order: LastOrderInfo) = write("last_order_$accid", order)

    /** The last order has had its notice: it is no longer pending. */
    @JvmStatic
    fun refreshOrder(accid: String) = write("last_order_$accid", null)

    @JvmStatic
    fun getLastVip(accid: String): LastVipInfo? = read("last_vip_$accid", LastVipInfo::class.java)

    @JvmStatic
    fun setLastVip(accid: String, vip: LastVipInfo) = write("last_vip_$accid", vip)

    @JvmStatic
    fun getLastNotice(accid: String): LastNoticeInfo? = read("last_notice_$accid", LastNoticeInfo::class.java)

    @JvmStatic
    fun setLastNotice(accid: String, notice: LastNoticeInfo) = write("last_notice_$accid", notice)
}
