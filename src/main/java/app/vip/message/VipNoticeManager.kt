/*
 * Turns server notices and VIP order state into local messages saved through MessageStore.
 * fetchNotices pulls notices, drops those whose id is already stored and saves the rest in one
 * batch. syncVipOrder records the current VIP order and may post an opened message.
 * refreshVipStatus checks near-expiry, then expiry. The last-notice record in OrderInfoStore,
 * keyed by accid, is the shared state that stops each VIP message from repeating.
 */
package app.vip.message

import app.config.model.ServerTimeClock
import app.net.http.HttpRequest
import app.net.http.ServiceLocator
import app.net.http.SyncDecider
import app.net.http.error.HttpError
import app.order.OrderInfoStore
import app.user.session.UserManager
import app.util3.DateUtils2
import app.util3.Md5Util
import app.util3.TaskUtils
import com.velnofen.inputmethod.user.message.Mesage
import com.velnofen.inputmethod.user.message.Notice
import com.velnofen.order.LastNoticeInfo
import com.velnofen.order.LastVipInfo
import java.util.Random

object VipNoticeManager {

    const val TYPE_OPEN = 1
    const val TYPE_EXPIRING = 2
    const val TYPE_EXPIRED = 3
    const val TYPE_NOTICE = 4

    /**
     * Three days in milliseconds: 3*24*60*60*1000 = 259,200,000, which fits in an Int and is
     * compared against Long differences.
     */
    private val EXPIRE_WINDOW_MS = 3 * 24 * 60 * 60 * 1000

    fun fetchNotices(success: () -> Unit) {
        ServiceLocator.getProxy(NoticeApi::class.java).fetchNotices(object : HttpRequest.Observer {

            override fun onDataError(request: HttpRequest?, error: HttpRequest.DataError?): Boolean {
                return true
            }

            override fun onHttpError(request: HttpRequest, error: HttpError): Boolean {
                return SyncDecider.shouldFetch(this, request, error)
            }

            override fun onDataSuccess(request: HttpRequest) {
                val responseData = request.getEntity<NoticeApi.NoticeResponse>().getResponseData()

                // An empty or missing list returns before success is posted, so the callback runs
                // only when the server sent notices.
                if (responseData == null || responseData.size == 0) {
                    return
                }

                // Reloading makes the duplicate check use what is stored. Only stored messages are
                // checked, so a notice repeated within one response is added twice.
                val messages = MessageStore.loadMessages()

                val list = ArrayList<Mesage>()

                responseData.forEach {
                    var notices = false

                    for (m in messages) {
                        if (m.id == it.id.toString() + "") {
                            notices = true
                            break
                        }
                    }

                    if (notices)
                        return@forEach

                    // The server id becomes the message id, which is what lets the loop above
                    // recognise this notice on the next fetch.
                    val savedMessage = buildNoticeMessage(it.id.toString() + "", it.content)

                    list.add(savedMessage)
                }

                if (list.size > 0) {
                    MessageStore.saveMessages(list)
                }

                // Runs on the main thread after saving, whether or not anything new was saved.
                TaskUtils.postMain {
                    success()
                }

            }

        }).execute()
    }


    /**
     * Works from the last recorded VIP order for this account and does nothing without its goods
     * id. Near-expiry is tested before expiry and each branch returns, so one call adds at most
     * one message.
     */
    fun refreshVipStatus() {
        val user = UserManager.getCurrentUser() ?: return
        val accid = user.accid ?: ""



        val vipOrderid = OrderInfoStore.getLastVip(accid)?.goodsId
            ?: ""

        val vipVaildTime = OrderInfoStore.getLastVip(accid)?.valideTime
            ?: 0L

        // This user value, not the stored valid time, decides the expired case:
        // shouldNotifyExpired treats zero or less as expired.
        val nowVipTime = user.nowTime

        if (vipOrderid.isNullOrEmpty()) return

        if (shouldNotifyNearExpire(accid, vipOrderid, vipVaildTime)) {
            notifyVipExpiring(accid, vipOrderid, vipVaildTime)
            return
        }

        if (shouldNotifyExpired(accid, vipOrderid, vipVaildTime, nowVipTime)) {
            notifyVipExpired(accid, vipOrderid, vipVaildTime)
            return
        }
    }

    /**
     * The order id and expiry are written to the last-VIP record before the check.
     * refreshVipStatus therefore works on this order even when no opened message is posted.
     */
    fun syncVipOrder() {
        val user = UserManager.getCurrentUser() ?: return
        val vipOrderid = user.orderId
        val accid = user.accid ?: ""
        val vipValidTime = UserManager.getExpireMillis()

        if (vipOrderid.isNullOrEmpty()) return

        OrderInfoStore.setLastVip(accid, LastVipInfo(vipOrderid, vipValidTime))
        // Posts only when the last placed order has the same goods id and carries a goods name.
        if (isOrderMatching(accid, vipOrderid, vipValidTime)) {
            val pendingVipName = OrderInfoStore.getLastOrder(accid)?.goodsName

            if (pendingVipName.isNullOrEmpty()) return

            notifyVipOpened(
                accid,
                vipOrderid,
                pendingVipName,
                vipValidTime
            )
        }
    }

    fun storeNotice(notice: Notice) {
        val savedMessage = buildNoticeMessage(notice.id.toString() + "", notice.content)
        MessageStore.saveMessage(savedMessage)
    }


    /**
     * Saves the opened message, then replaces the last notice with one holding this valid time,
     * which isOrderMatching compares against, before calling refreshOrder.
     */
    fun notifyVipOpened(
        accid: String,
        vipOrderId: String,
        resolveVipName: String,
        vipValideTime: Long
    ) {
        val savedMessage = buildOpenMessage(resolveVipName, vipValideTime)
        MessageStore.saveMessage(savedMessage)
        val lastNotice = LastNoticeInfo(vipValideTime, true, false, false)
        OrderInfoStore.setLastNotice(accid, lastNotice)
        OrderInfoStore.refreshOrder(accid)
    }

    fun pushPrivacyUpdate() {
        val savedMessage = buildPrivacyUpdateMessage()
        MessageStore.saveMessage(savedMessage)
    }

    /**
     * Example: a valid time two days ahead gives 172,800,000 ms, inside the 259,200,000 ms window.
     * That returns true unless the last notice already marks near-expiry for this exact valid
     * time. A past valid time, an unknown server time (-1) or a valid time of zero or less returns
     * false.
     */
    fun shouldNotifyNearExpire(
        accid: String,
        vipOrderid: String,
        vipVaildTime: Long
    ): Boolean {
        val nowTime = ServerTimeClock.getCurrentTime(-1L)

        if (vipOrderid.isNullOrEmpty()) return false
        if (nowTime == -1L) return false
        if (vipVaildTime <= 0L) return false

        val timeLess = nowTime - vipVaildTime
        if (timeLess >= 0)
            return false

        val nearExpire = vipVaildTime - nowTime <= EXPIRE_WINDOW_MS

        if (!nearExpire)
            return false

        // The valid times are compared, so a renewal with a new expiry is warned again.
        val alreadyNotified = OrderInfoStore.getLastNotice(accid)?.nearExpire == true
                && OrderInfoStore.getLastNotice(accid)?.valideTime == vipVaildTime

        if (alreadyNotified)
            return false

        return true
    }

    /**
     * The user's nowVipTime decides expiry here: zero or less means expired, and a stored expired
     * flag stops repeats. nowTime only has to be known; it is not compared with the valid time.
     */
    fun shouldNotifyExpired(
        accid: String,
        vipOrderId: String,
        vipValidTime: Long,
        nowVipTime: Long
    ): Boolean {
        val nowTime = ServerTimeClock.getCurrentTime(-1L)

        if (vipOrderId.isNullOrEmpty()) return false
        if (nowTime == -1L) return false
        if (vipValidTime <= 0L) return false

        if (nowVipTime <= 0L) {
            val alreadyNotified = OrderInfoStore.getLastNotice(accid)?.expired == true
            if (alreadyNotified)
                return false

            return true
        }

        return false
    }


    fun notifyVipExpiring(accid: String, vipOrderId: String, vipValidTime: Long) {
        if (vipOrderId.isNullOrEmpty())
            return

        val savedMessage = buildExpiringMessage(vipValidTime)

        MessageStore.saveMessage(savedMessage)

        val lastNotice = LastNoticeInfo(vipValidTime, true, true, false)

        OrderInfoStore.setLastNotice(accid, lastNotice)
    }


    fun notifyVipExpired(accid: String, vipOrderId: String, vipValidTime: Long) {
        if (vipOrderId.isNullOrEmpty())
            return

        val savedMessage = buildExpiredMessage(vipValidTime)
        MessageStore.saveMessage(savedMessage)

        val lastNotice = LastNoticeInfo(vipValidTime, true, true, true)

        OrderInfoStore.setLastNotice(accid, lastNotice)
    }

    /**
     * MD5 of the clock and a random int gives an id unrelated to the content, unlike notice
     * messages, which reuse the server id.
     */
    fun generateMessageId(): String {
        val randomValue = Random().nextInt()
        val sourceValue = "msg_${System.currentTimeMillis()}_${randomValue}"
        return Md5Util.md5(sourceValue)
    }

    /**
     * Returns false when the last notice already has this exact valid time with its open flag set.
     * Otherwise it is true only if the last placed order's goods id equals orderId. Example:
     * orderTime 1000 against a notice with valid time 1000 and open true gives false even if the
     * ids match.
     */
    fun isOrderMatching(accid: String, orderId: String, orderTime: Long): Boolean {
        val pendingOrder = OrderInfoStore.getLastOrder(accid)
        val lastNotice = OrderInfoStore.getLastNotice(accid)

        val noticeValidTime = lastNotice?.valideTime ?: 0L
        val noticeSucc = lastNotice?.open ?: false

        if (orderTime == noticeValidTime && noticeSucc)
            return false

        return pendingOrder?.goodsId == orderId
    }

    /**
     * The text embeds the VIP name and the expiry as yyyy-MM-dd. The timestamp is server time,
     * with the device clock passed as the default.
     */
    fun buildOpenMessage(resolveVipName: String, vipValideTime: Long): Mesage {
        val expireDate = DateUtils2.formatDate(vipValideTime, "yyyy-MM-dd")
        return Mesage(
            generateMessageId(),
            TYPE_OPEN,
            "您已成功开通${resolveVipName}，${expireDate}前有效",
            ServerTimeClock.getCurrentTime(System.currentTimeMillis()),
            0
        )
    }

    fun buildExpiringMessage(vipValidTime: Long): Mesage {
        val expireDate = DateUtils2.formatDate(vipValidTime, "yyyy-MM-dd")
        return Mesage(
            generateMessageId(),
            TYPE_EXPIRING,
            "您的会员权益将于${expireDate}失效，请及时续费",
            ServerTimeClock.getCurrentTime(System.currentTimeMillis()), 0
        )
    }

    fun getExpireWindow(): Int {
        return EXPIRE_WINDOW_MS
    }

    fun buildExpiredMessage(validTime : Long): Mesage {
        val formatDate = DateUtils2.formatDate(validTime, "yyyy-MM-dd")
        return Mesage(
            generateMessageId(),
            TYPE_EXPIRED,
            "您的会员权益已于${formatDate}到期，如想继续享受会员权益，请重新开通会员",
            ServerTimeClock.getCurrentTime(System.currentTimeMillis()), 0
        )
    }

    fun buildNoticeMessage(id: String, content: String): Mesage {
        return Mesage(
            id,
            TYPE_NOTICE,
            content,
            ServerTimeClock.getCurrentTime(System.currentTimeMillis()),
            0
        )
    }

    fun buildPrivacyUpdateMessage(): Mesage {
        return Mesage(
            generateMessageId(),
            TYPE_NOTICE,
            "语音输入法隐私协议有更新，您可以在“我的-设置-隐私设置”查看最新隐私协议",
            ServerTimeClock.getCurrentTime(System.currentTimeMillis()),
            0
        )
    }

}
