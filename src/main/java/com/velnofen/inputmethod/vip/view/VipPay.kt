/*
 * Shows three VIP purchase options and two payment channels, and starts a purchase for the
 * selected option. Commodity data flows from PollingManager's config into commodities, is bound by
 * index onto the three VipOrderItem views, and then drives which channel buttons are visible and
 * preselected. The isSelected flags on the order items and channel buttons hold all selection
 * state; getCurrentOrder and getCurrentPayMent read it back. A purchase goes checkLoginAndPay,
 * then payWithChannel, then PayRequester, and reports back through PayResultCallback. While the
 * view is attached, an UpdateUserInfoEvent rebinds the items.
 */
package com.velnofen.inputmethod.vip.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.vip.report.VipTabReporter
import app.core.business.service.UserInfoLoader
import app.config.model.CommodityInfo
import app.config.model.PollingManager
import app.user.session.UserManager
import app.core.business.ui.binding.PermissionHost
import app.core.business.ui.widget.LoadingDialog
import app.core.business.ui.widget.VipOrderItem
import app.keyboard.util.ViewClickHelper
import app.toast.ToastUtil
import app.core.pay.PayCallback
import app.order.OrderInfoStore
import com.velnofen.order.LastOrderInfo
import app.core.pay.PayRequester
import app.util3.NumberParser as NumberUtils
import app.common.view.click.ClickThrottle
import com.syvadex.lovechat.vip.view.ImVipPayment
import com.velnofen.inputmethod.user.event.UpdateUserInfoEvent
import com.velnofen.inputmethod.vip.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipPay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the selected item's original and current price each time notifyGoodChanged runs,
     * which selectOrder does after every selection change.
     */
    interface OnGoodChangedListener {
        fun onGoodChanged(oriPrice: String?, price: String?)
    }

    var onGoodChangedListener: OnGoodChangedListener? = null

    private lateinit var binding: PermissionHost
    /**
     * Order views kept in the same order as commodities, so index i in one list pairs with index i
     * in the other.
     */
    var orderList: ArrayList<VipOrderItem> = arrayListOf()
    /**
     * Entries may be null when the config lacks a menu; it stays empty if the config could not be
     * read.
     */
    var commodities: ArrayList<CommodityInfo?> = arrayListOf()

    var loadingView: LoadingDialog? = null

    /**
     * Set only in loadCommodities from the commodities' payType; showGoodsDetail uses these to
     * show or hide the channel buttons.
     */
    var supportAlipay = false
    var supportWechat = false

    /**
     * loadCommodities runs last because it may call showGoodsDetail, which overwrites the default
     * channel selection made above.
     */
    init {
        val view = inflate(context, R.layout.layout_vip_pay, this)
        binding = PermissionHost.bind(view)

        binding.alipay.isSelected = true
        binding.wechatPay.isSelected = false

        binding.order1.isSelected = true
        binding.order2.isSelected = false
        binding.order3.isSelected = false

        orderList.add(binding.order1)
        orderList.add(binding.order2)
        orderList.add(binding.order3)

        binding.alipay.setOnClickListener(AlipayClickListener(binding.alipay, 800, this))

        binding.wechatPay.setOnClickListener(WechatClickListener(binding.wechatPay, 800, this))

        // Each listener captures its own index, which selectOrder later uses to look up both
        // lists.
        for ((index, order) in orderList.withIndex()) {
            order.setOnClickListener(OrderClickListener(order, 800, this, index))
        }

        loadCommodities()
    }

    /**
     * Position must be a valid orderList index. For a signed-in user (uid not empty and not "0"),
     * a continuous-monthly item shows a toast and leaves the selection unchanged.
     */
    fun selectOrder(position: Int) {
        val currentUser = UserManager.getCurrentUser()
        if (!TextUtils.isEmpty(currentUser?.uid) && currentUser?.uid != "0") {
            val vipOrder = orderList[position]
            if (vipOrder.isContinuousMonthly) {
                ToastUtil.showToast(context, "您已是连续包月会员")
                return
            }
        }

        for ((index, vipOrder2) in orderList.withIndex()) {
            vipOrder2.isSelected = index == position
        }
        notifyGoodChanged()

        // Details refresh only when the position has a matching commodity, so nothing refreshes
        // while commodities is empty.
        if (position >= 0 && position < commodities.size) {
            val selectedOrder = orderList[position]
            showGoodsDetail(selectedOrder)
        }
    }

    fun notifyGoodChanged() {
        onGoodChangedListener?.let {
            it.onGoodChanged(
                orderList[getCurrentOrder()].oriPrice, orderList[getCurrentOrder()].price
            )
        }
    }

    /**
     * A signed-out user only gets the login flow, and its completion rebinds the orders; neither
     * success nor error is called, so the user has to start the payment again.
     */
    fun checkLoginAndPay(success: () -> Unit, error: () -> Unit) {
        val vipGoods = orderList[getCurrentOrder()]
        val commodityId = vipGoods.commodities?.commodityId
        val payment = getCurrentPayMent()
        if (!UserManager.isLoggedIn()) {
            UserManager.login(
                context,
            ) {
                refreshOrders(true)
            }
        } else {
            payWithChannel(vipGoods, payment, success, error)
        }
    }

    /**
     * Returns true without changing anything if the current commodity's payType is "1". Otherwise
     * it selects the first order whose goods accept the channel: "1" or "2" for ALIPAY, "1" or "3"
     * for anything else. Example: payTypes ["3","2","3"], current index 0, channel ALIPAY: index 0
     * is skipped and index 1 is selected. Returns false when commodities is empty or no item
     * matches.
     */
    fun selectFirstPayableOrder(paytype: String): Boolean {
        val cur = getCurrentOrder()
        if (cur >= 0 && cur < commodities.size) {
            val commodity = commodities[cur]
            if (commodity?.custom?.payType == "1") {
                return true
            }
            for ((index, order) in orderList.withIndex()) {
                if (paytype == "ALIPAY") {
                    if (order.goods?.custom?.payType == "1") {
                        selectOrder(index)
                        return true
                    } else if (order.goods?.custom?.payType == "2") {
                        selectOrder(index)
                        return true
                    }
                } else {
                    if (order.goods?.custom?.payType == "1") {
                        selectOrder(index)
                        return true
                    } else if (order.goods?.custom?.payType == "3") {
                        selectOrder(index)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Falls back to 0 when no item is selected, so callers always get a usable index.
     */
    fun getCurrentOrder(): Int {
        for ((index, order) in orderList.withIndex()) {
            if (order.isSelected) {
                return index
            }
        }
        return 0
    }

    /**
     * Returns WXPAY whenever Alipay is not selected, including when neither button is selected.
     */
    fun getCurrentPayMent(): String {
        if (binding.alipay.isSelected) {
            return "ALIPAY"
        } else {
            return "WXPAY"
        }
    }

    /**
     * Registration is paired with the unregister on detach, so userInfoChanged fires only while
     * the view is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Binds only when exactly three commodities were loaded. A null entry leaves its item's
     * previous goods in place.
     */
    fun refreshOrders(isInit: Boolean) {
        if (commodities.size == 3) {
            var index = 0
            for (vipOrderItem in orderList) {
                commodities[index]?.let { vipOrderItem.bindGoods(it) }
                index++
            }
            val currentOrder = orderList[getCurrentOrder()]
            showGoodsDetail(currentOrder)
        }
    }

    /**
     * Reads only the first menuManage entry. Any missing level of the config returns early,
     * leaving both support flags false. Example for the flags: payTypes "2", "3" and null set both
     * to true, and a single "1" would also set both.
     */
    fun loadCommodities() {
        val pollingResult = PollingManager.getConfig()
        val items =
            pollingResult?.items ?: return
        val menuManage = items.menuManage
        if (menuManage == null || menuManage.isEmpty()) {
            return
        }
        val payListBean = menuManage[0]
        commodities.add(payListBean.oneMenu)
        commodities.add(payListBean.twoMenu)
        commodities.add(payListBean.threeMenu)
        for (commodity in commodities) {
            if (commodity?.custom?.payType == "1") {
                supportAlipay = true
            } else if (commodity?.custom?.payType == "2") {
                supportAlipay = true
            }

            if (commodity?.custom?.payType == "1") {
                supportWechat = true
            } else if (commodity?.custom?.payType == "3") {
                supportWechat = true
            }
        }

        refreshOrders(true)
    }

    /**
     * Resets the channel choice on every call. The channel is Alipay when the goods' checkType is
     * "2" and WeChat otherwise. With null goods both buttons stay unselected, and
     * getCurrentPayMent then reports WXPAY.
     */
    fun showGoodsDetail(vipGoods: VipOrderItem) {
        val commodityInfo = vipGoods.goods
        if (supportAlipay) {
            binding.alipay.visibility = View.VISIBLE
        } else {
            binding.alipay.visibility = View.GONE
        }

        if (supportWechat) {
            binding.wechatPay.visibility = View.VISIBLE
        } else {
            binding.wechatPay.visibility = View.GONE
        }

        binding.alipay.isSelected = false
        binding.wechatPay.isSelected = false
        if (commodityInfo != null) {
            if (commodityInfo.vip?.checkType == "2") {
                binding.alipay.isSelected = true
            } else {
                binding.wechatPay.isSelected = true
            }

            var contentText: String? = commodityInfo.vip?.normalPriceContent
            // The discount tip replaces the normal one only when the first-purchase price is above
            // zero and UserManager still considers this commodity available.
            if (NumberUtils.compare(commodityInfo.firstDiscountPrice, 0f) > 0 && UserManager.isCommodityAvailable(
                    commodityInfo.commodityId
                )
            ) {
                contentText = commodityInfo.vip?.topDiscountContent
            }

            if (TextUtils.isEmpty(contentText)) {
                // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift
                // between items.
                binding.llOrderTip.visibility = View.INVISIBLE
            } else {
                binding.llOrderTip.visibility = View.VISIBLE
                binding.tvOrderTip.text = contentText
            }
        }
    }

    /**
     * Every branch dismisses the loading dialog before calling success or error, so the dialog
     * never outlives the payment.
     */
    private inner class PayResultCallback(
        val success: () -> Unit,
        val error: () -> Unit,
    ) : PayCallback {
        override fun paySuccess() {
            VipTabReporter.reportTabEvent()
            // A reported success is confirmed by reloading the user. If that reload fails, the
            // error callback runs even though payment went through.
            UserInfoLoader.checkUser({
                dismissLoading()
                success()
                ToastUtil.showToast(context, "支付成功")
            }, {
                dismissLoading()
                error()
                ToastUtil.showToast(context, "网络延迟，请稍后查看用户信息")
            }, true)
        }

        /**
         * Codes -20 and -1 get fixed messages. Any other code shows the server message, or nothing
         * if it is empty.
         */
        override fun payError(code: Int?, msg: String?) {
            dismissLoading()
            error()
            if (code != null && code == -20) {
                ToastUtil.showToast(context, "网络出错，请稍后再试")
            } else if (code != null && code == -1) {
                ToastUtil.showToast(context, "支付失败")
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(context, msg)
                }
            }
        }

        /**
         * An unknown result is settled by the same user reload as a success, but without any
         * toast.
         */
        override fun payUnknow() {
            UserInfoLoader.checkUser({
                dismissLoading()
                success()
            }, {
                dismissLoading()
                error()
            }, true)
        }

        override fun payCancel() {
            dismissLoading()
            error()
        }
    }

    /**
     * Creates one dialog lazily and reuses it on later payments.
     */
    fun showLoading() {
        if (loadingView == null) {
            loadingView = LoadingDialog(context)
        }
        loadingView?.show()
    }

    fun dismissLoading() {
        loadingView?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoChanged(e: UpdateUserInfoEvent) {
        refreshOrders(false)
    }

    /**
     * The first two guards return without calling success or error. Only a missing commodity id
     * calls error.
     */
    fun payWithChannel(
        vipGoods: VipOrderItem, payment: String, success: () -> Unit, error: () -> Unit
    ) {
        if (vipGoods.isContinuousMonthly && UserManager.isPhoneBound()) {
            ToastUtil.showToast(context, "您已是连续包月会员")
            return
        }
        // membership still valid for at least another year
        if (UserManager.getExpireMillis() > 0 && UserManager.getExpireMillis() - System.currentTimeMillis() >= 31536000000L) {
            ToastUtil.showToast(context, "您已经是会员")
            return
        }

        // This base id can be replaced below by a channel-specific id when the config provides a
        // non-empty one.
        var commodityId = vipGoods.commodities?.commodityId
        if (TextUtils.isEmpty(commodityId)) {
            ToastUtil.showToast(context, "商品配置获取失败")
            error.invoke()
            return
        }

        val token = UserManager.getCurrentUser()?.token ?: ""
        val openId = UserManager.getCurrentUser()?.openId

        var paytype: String?
        if (payment == "WXPAY") {
            paytype = "WXPAY"
            if (vipGoods?.commodities?.payCommodityId?.wechat?.isNotEmpty() == true) {
                commodityId = vipGoods?.commodities?.payCommodityId?.wechat
            }
        } else {
            // Continuous-monthly items use the ALIPAY pay type and all others use ALIPAY4H5.
            if (vipGoods.isContinuousMonthly) {
                paytype = "ALIPAY"
            } else {
                paytype = "ALIPAY4H5"
            }
            if (vipGoods?.commodities?.payCommodityId?.alipay?.isNotEmpty() == true) {
                commodityId = vipGoods?.commodities?.payCommodityId?.alipay
            }
        }

        showLoading()
        // Records the base commodity id and name, not the channel-specific id sent to
        // PayRequester.
        OrderInfoStore.setLastOrder(UserManager.getCurrentUser()?.accid ?: "", LastOrderInfo(vipGoods.commodities?.commodityId ?: "", vipGoods.commodities?.commodityName ?: ""))

        // The context cast requires the view to sit directly in an AppCompatActivity; any other
        // context throws before the request is made.
        PayRequester.requestPay(
            openId,
            token,
            commodityId,
            "",
            "",
            paytype,
            payment,
            context as AppCompatActivity,
            PayResultCallback(success, error)
        )
    }

    /**
     * Throttled at the interval passed in init, which is 800 ms.
     */
    private class WechatClickListener(
        private val targetView: android.view.View,
        private val intervalMillis: Long,
        private val pay: VipPay
    ) : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            val now = System.currentTimeMillis()
            // ignore repeated clicks within the interval, except on checkable views
            val block = ClickThrottle.lastClickTime(targetView, now) > intervalMillis || targetView is android.widget.Checkable
            if (!block) return
            ViewClickHelper.recordClick(targetView, now)
            val payment = (targetView as ImVipPayment)
            // The channel flags are set after this call because selectOrder, through
            // showGoodsDetail, resets both buttons; setting them last keeps the tapped channel
            // selected.
            pay.selectFirstPayableOrder("WXPAY")
            pay.binding.wechatPay.isSelected = true
            pay.binding.alipay.isSelected = false
            AnalyticsRegistry.reportClick(view)
        }
    }

    private class OrderClickListener(
        private val targetView: android.view.View,
        private val intervalMillis: Long,
        private val pay: VipPay,
        private val index: Int
    ) : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            val now = System.currentTimeMillis()
            // ignore repeated clicks within the interval, except on checkable views
            val block = ClickThrottle.lastClickTime(targetView, now) > intervalMillis || targetView is android.widget.Checkable
            if (!block) return
            ViewClickHelper.recordClick(targetView, now)
            val vipOrder = (targetView as VipOrderItem)
            // May show a toast and leave the selection unchanged for a continuous-monthly item;
            // see selectOrder.
            pay.selectOrder(index)
            AnalyticsRegistry.reportClick(view)
        }
    }

    private class AlipayClickListener(
        private val targetView: android.view.View,
        private val intervalMillis: Long,
        private val pay: VipPay
    ) : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            val now = System.currentTimeMillis()
            // ignore repeated clicks within the interval, except on checkable views
            val block = ClickThrottle.lastClickTime(targetView, now) > intervalMillis || targetView is android.widget.Checkable
            if (!block) return
            ViewClickHelper.recordClick(targetView, now)
            val payment = (targetView as ImVipPayment)
            // Same ordering as the WeChat listener: an order switch can reset the channel, so
            // Alipay is marked selected afterwards.
            pay.selectFirstPayableOrder("ALIPAY")
            pay.binding.alipay.isSelected = true
            pay.binding.wechatPay.isSelected = false
            AnalyticsRegistry.reportClick(view)
        }
    }
}
