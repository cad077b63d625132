/*
 * Shows a retention screen offering a discounted membership and takes the user to the main screen
 * whenever they leave or the offer can't be shown. onCreate inflates the views and calls
 * loadVipMenu, which reads the pop-menu config, fills in the prices and then calls initPayOptions
 * to set up the Alipay/WeChat choice and the agreement link. The pay button checks login, then
 * calls payBySelectedWay, which picks a commodity id for the chosen channel and calls startPay.
 * startPay stores a completion callback in payResult; PayResultListener hides the loading layer
 * and, only on success, invokes that callback, which goes to the main screen once VIP is active.
 */
package app.vip.ui

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.velnofen.inputmethod.user.js.WebActivity
import com.velnofen.inputmethod.vip.R
import app.common.view.click.ClickThrottle
import app.main.base.activity.BaseActivity
import app.ime.common.util.DensityUtils
import app.util3.NumberParser as NumberUtils
import app.config.UrlConfig.PrivacyUrls
import app.input.page.back.BackInterceptor
import app.core.pay.PayCallback
import app.core.pay.PayRequester
import app.util2.ActivityRouter
import app.util2.orNewList as orEmptyList
import app.keyboard.stats.StatisticsReporter
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.vip.report.VipTabReporter
import app.keyboard.util.ViewClickHelper
import app.toast.ToastUtil
import app.core.business.service.UserInfoLoader
import app.base.business.common.RealNameVerifier
import app.config.model.CommodityInfo
import app.config.model.PollingManager as ConfigManager
import app.config.model.PopMenuConfig
import app.user.session.UserManager
import app.vip.binding.UninstallStayGuideBinding
import app.router.core.api.launcher.RouteFacade

//卸载引导页面
open class UninstallStayActivity : BaseActivity(), BackInterceptor {

    /**
     * Inflated in onCreate before loadVipMenu runs; every helper below reads views through it, so
     * none may run before onCreate.
     */
    private lateinit var binding: UninstallStayGuideBinding

    /**
     * Used only by the agreement link's throttle; the close and pay buttons use ClickThrottle
     * instead.
     */
    var clickInterval = 800
    var lastClickTime: Long = 0

    /**
     * Set by loadVipMenu; the prices, the pay-option visibility and the commodity ids are all read
     * from it.
     */
    var vipInfo: CommodityInfo? = null
    /**
     * Holds "ALIPAY" or "WXPAY". showPayBtn replaces the default with its preselection, option
     * taps change it, and startPay and the agreement reports read it.
     */
    var payWay = "ALIPAY"
    /**
     * Rewritten on each payment with the id for the current channel.
     */
    var commodityId: String? = ""
    var member = false
    /**
     * Completion callback stored by startPay and run by PayResultListener.paySuccess after the
     * login check succeeds.
     */
    private var payResult: (() -> Unit)? = null

    private fun setAgreementTip() {
        val spannableString = SpannableString(binding.tvTip.text)
        if (spannableString.isNotEmpty()) {
            setClickableLink(spannableString, "《会员服务协议》") {
                val now = System.currentTimeMillis()
                // Only accepted taps update lastClickTime. A tap at 1000 ms is accepted, one at
                // 1500 is dropped (500 < 800), and one at 1900 is accepted.
                if (now - lastClickTime < clickInterval) return@setClickableLink
                lastClickTime = now
                StatisticsReporter.reportClick("HomePage_PopVIP", "Agreement")
                StatisticsReporter.reportClick(
                    if (payWay == "ALIPAY") "HomePage_PopVIP_Zfb" else "HomePage_PopVIP_Wx",
                    "Agreement"
                )
                WebActivity.jumpWeb(PrivacyUrls.getUrl(ActivityRouter.USER_AGREEMENT), "《会员服务协议》");
            }
            // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
            binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
            // setClickableLink adds spans to this copy of the text, so the copy must be written
            // back for the link to show.
            binding.tvTip.text = spannableString
        }
    }

    /**
     * Must run after vipInfo is set, because showPayBtn and the commodity check both read it.
     */
    private fun initPayOptions() {
        showPayBtn()
        setAgreementTip()

        binding.llAlipay.setOnClickListener {
            binding.llAlipay.isSelected = true
            binding.llWechatPay.isSelected = false
            payWay = "ALIPAY"
        }
        binding.llWechatPay.setOnClickListener {
            binding.llAlipay.isSelected = false
            binding.llWechatPay.isSelected = true
            payWay = "WXPAY"
        }

        // An offer without a commodityId can't be bought, so the page leaves instead.
        commodityId = vipInfo?.commodityId
        if (TextUtils.isEmpty(commodityId)) {
            navigateToMain()
        }
    }

    /**
     * finish() after routing removes this page from the back stack, so back from the main screen
     * does not return to the offer.
     */
    private fun navigateToMain() {
        RouteFacade.router().build("/app/MainActivity").navigation()
        finish()
    }

    /**
     * Prefers the channel-specific id under payCommodityId and falls back to the plan's general
     * commodityId when that is empty.
     */
    private fun payBySelectedWay() {
        if (payWay == "ALIPAY") {
            commodityId = vipInfo?.payCommodityId?.alipay
            if (TextUtils.isEmpty(commodityId)) {
                commodityId = vipInfo?.commodityId
            }
            // The callback runs only on a confirmed success. It leaves the page only if the
            // refreshed user state reports VIP.
            startPay(commodityId.toString(), payWay) {
                if (UserManager.isVipActive()) {
                    navigateToMain()
                }
            }
        } else {
            commodityId = vipInfo?.payCommodityId?.wechat
            if (TextUtils.isEmpty(commodityId)) {
                commodityId = vipInfo?.commodityId
            }
            startPay(commodityId.toString(), payWay) {
                if (UserManager.isVipActive()) {
                    navigateToMain()
                }
            }
        }
    }

    /**
     * Uses the first menu entry when the list is non-empty and the ClickThrottle check passes.
     * Otherwise it uses a reflectively created PopMenuConfig, which needs a no-arg constructor.
     */
    private fun loadVipMenu() {
        val config = ConfigManager.getConfig()
        val vipMenus = config?.items?.menuManage
        val vipMenu: PopMenuConfig = when {
            vipMenus.orEmptyList().isNotEmpty() && ClickThrottle.lastIndexOf(vipMenus) >= 0 ->
                vipMenus?.get(0) as PopMenuConfig
            else -> PopMenuConfig::class.java.newInstance()
        }
        vipInfo = vipMenu.lowPriceMembership

        // With no plan or no commodityId, nothing is drawn and the page routes to main and returns
        // early.
        if (vipInfo == null || TextUtils.isEmpty(vipInfo?.commodityId)) {
            navigateToMain()
            return
        }
        // Integer arithmetic keeps a 36:53 ratio; a 1080-px-wide screen gives 1080 * 53 / 36 =
        // 1590 px.
        var mainImgHeight = DensityUtils.screenWidth(applicationContext) * 53 / 36
        var layoutParams: ViewGroup.LayoutParams = binding.ivBgTop.layoutParams
        layoutParams.height = mainImgHeight
        binding.ivBgTop.layoutParams = layoutParams

        var originPriceF = NumberUtils.toFloat(vipInfo?.vip?.originalPrice)
        var priceF = NumberUtils.toFloat(vipInfo?.price)
        var type: String?
        type = vipInfo?.vip?.name
        //vip原价
        binding.tvOriginPrice1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.tvOriginPrice2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // The same struck-through original price fills both labels, e.g. "¥30.0/年" for
        // originalPrice "30" and name "年".
        binding.tvOriginPrice1.text = "¥${originPriceF}/${type}"
        binding.tvOriginPrice2.text = "¥${originPriceF}/${type}"
        // toInt truncates the saving: 30.0 - 6.0 gives "24元", and 29.9 - 6.0 (23.9) gives "23元".
        binding.tvDiscount.text = "${(originPriceF - priceF).toInt()}元"
        val beginPrice = "¥${priceF}元/${type}"
        val sb = SpannableString(beginPrice);
        // For "¥6.0元/年" the size span runs from index 1 to lastIndexOf("元") = 4, enlarging only
        // "6.0" and leaving "¥" and the suffix unchanged.
        sb.setSpan(
            AbsoluteSizeSpan(DensityUtils.sp2px(applicationContext, 30f),false),
            1,
            sb.lastIndexOf("元"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.tvRealPrice.text = sb

        val mainText2 = "仅需${priceF}元即享${type}会员"
        val tip2Span = SpannableString(mainText2)
        // For "仅需6.0元即享年会员", lastIndexOf("元") + 1 = 6, so the underline and first yellow span
        // cover indexes 2–5, "6.0元".
        tip2Span.setSpan(
            UnderlineSpan(),
            2, tip2Span.lastIndexOf("元") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tip2Span.setSpan(
            ForegroundColorSpan(Color.YELLOW),
            2, tip2Span.lastIndexOf("元") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // lastIndexOf("即享") + 2 = 8, so the second yellow span colors "年会员" through the end.
        tip2Span.setSpan(
            ForegroundColorSpan(Color.YELLOW),
            tip2Span.lastIndexOf("即享") + 2, tip2Span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPriceTip.text = tip2Span
        // Plays the bundled PAG animation on the pay button.
        binding.ivPay.setPath("assets://discountvip.pag")
        binding.ivPay.setRepeatCount(0)
        binding.ivPay.play()

        initPayOptions()
    }

    /**
     * Shows all payment views and clears selection first, so the rules below start from a known
     * state.
     */
    private fun showPayBtn() {
        binding.llPayment.visibility = View.VISIBLE
        binding.llAlipay.visibility = View.VISIBLE
        binding.llWechatPay.visibility = View.VISIBLE
        binding.llAlipay.isSelected = false
        binding.llWechatPay.isSelected = false

        // payType "2" hides WeChat and "3" hides Alipay. INVISIBLE keeps the hidden option's space
        // in the layout.
        if (vipInfo?.custom?.payType == "2") {
            binding.llWechatPay.visibility = View.INVISIBLE
        } else if (vipInfo?.custom?.payType == "3") {
            binding.llAlipay.visibility = View.INVISIBLE
        }
        // checkType "2" preselects Alipay; any other value, including null, preselects WeChat.
        if (vipInfo?.vip?.checkType == "2") {
            binding.llAlipay.isSelected = true
            payWay = "ALIPAY"
        } else {
            binding.llWechatPay.isSelected = true
            payWay = "WXPAY"
        }
    }

    /**
     * Returning true consumes back, which behaves like the close button.
     */
    override fun onActivityBack(): Boolean {
        navigateToMain()
        return true
    }

    companion object {
        private const val TAG = "BaseUninstallStayActivity"

        /**
         * A new listener is created per payment and holds the activity so it can hide the loading
         * layer and reach payResult.
         */
        private class PayResultListener constructor(private val activity: UninstallStayActivity) : PayCallback {

            override fun paySuccess() {
                VipTabReporter.reportTabEvent()
                // Both branches hide the loading layer; the first also runs the pending result.
                UserInfoLoader.runWithLoginCheck(
                    { user: String ->
                        activity.hideLoading()
                        ToastUtil.show(activity.applicationContext, "支付成功")
                        activity.payResult?.invoke()
                    },
                    {
                        activity.hideLoading()
                        ToastUtil.show(activity.applicationContext, "网络延迟，请稍后查看用户信息")
                    },
                    true
                )
            }

            /**
             * Every error hides the loading layer first. -20 and -1 get fixed messages, other
             * codes show msg only when it is non-empty, and payResult is never run.
             */
            override fun payError(statusCode: Int?, msg: String?) {
                activity.hideLoading()
                when (statusCode) {
                    -20 -> {
                        ToastUtil.show(activity.applicationContext, "网络出错，请稍后再试")
                    }
                    -1 -> {
                        ToastUtil.show(activity.applicationContext, "支付失败")
                    }
                    else -> {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(activity.applicationContext, msg)
                        }
                    }
                }
            }

            /**
             * For an unknown outcome the user state is checked, but the loading layer is hidden on
             * both branches and payResult is not run.
             */
            override fun payUnknow() {
                UserInfoLoader.runWithLoginCheck({ user: String ->
                    activity.hideLoading()
                }, {
                    activity.hideLoading()
                }, true)
            }

            /**
             * Cancelling only hides the loading layer and leaves the page open for another try.
             */
            override fun payCancel() {
                activity.hideLoading()
            }
        }
    }

    /**
     * Inflation must come before loadVipMenu, which may already route away and finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UninstallStayGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        member = UserManager.isVipActive()

        loadVipMenu()
        
        binding.ivClose.setOnClickListener{

            // ⊙﹏⊙ 防止频繁点击 ( ＾◡＾)ﾉ
            val now = System.currentTimeMillis()
            if (ClickThrottle.elapsedSince(it, now) <= 800L &&
                it !is Checkable) return@setOnClickListener
            // ⊙ω⊙ 必须在判定后再记录最后一次点击时间
            ViewClickHelper.recordClick(it, now)
            StatisticsReporter.reportClick("wl_member", "Close")
            navigateToMain()
            AnalyticsRegistry.trackClick(it)
        }
        binding.ivPay.setOnClickListener{

            // ⊙﹏⊙ 防止频繁点击 ( ＾◡＾)ﾉ
            val now = System.currentTimeMillis()
            if (ClickThrottle.elapsedSince(it, now) <= 800L &&
                it !is Checkable) return@setOnClickListener
            // ⊙ω⊙ 必须在判定后再记录最后一次点击时间
            ViewClickHelper.recordClick(it, now)
            StatisticsReporter.reportClick("wl_member", "dredge")
            // Payment starts directly only for a logged-in user who either needs no real-name
            // check or has a real account; otherwise login runs first and retries payment in its
            // callback.
            if (UserManager.isLoggedIn() && (!RealNameVerifier.isRealNameRequired() || UserManager.isRealAccount())) {
                payBySelectedWay()
            } else {
                UserManager.login(this) {
                    payBySelectedWay()
                }
            }
            AnalyticsRegistry.trackClick(it)
        }

        // The show event is reported even when loadVipMenu has already routed away.
        StatisticsReporter.reportShow("wl_member", "")
    }

    /**
     * These lifecycle overrides only call super.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 开始支付
     * @param commodityId
     * @param payWy
     */
    private fun startPay(commodityId: String, payWy: String, result: () -> Unit) {
        // Refuses to pay when the stored expiry is at least 31536000000 ms (365 days) ahead; an
        // expiry of 0 or less skips this check.
        if (UserManager.getExpireMillis() > 0L &&
            UserManager.getExpireMillis() - System.currentTimeMillis() >= 31536000000L) {
            ToastUtil.show(this, "您已经是会员")
            return
        }
        showLoading()
        VipTabReporter.setSubactid("clerical")
        // A missing user yields an empty session key and a null userId, which are passed to the
        // request unchanged.
        val sessionKey = UserManager.getCurrentUser()?.sessionKey ?: ""
        val userId = UserManager.getCurrentUser()?.userId
        // Stored before the request so the listener finds it when the result arrives; a later
        // startPay replaces it.
        payResult = result
        PayRequester.requestPay(
            userId,
            sessionKey,
            commodityId,
            "",
            "",
            payWy,
            payWay,
            this,
            PayResultListener(this)
        )
    }

    /**
     * Adds the span to the given SpannableString and returns that same object, so callers may
     * ignore the return value.
     */
    open fun setClickableLink(
        spannableString: SpannableString,
        linkStr: String,
        click: (View) -> Unit
    ): SpannableString {
        if (spannableString.isNotEmpty()) {
            // linkStr must occur in the text. A miss makes start -1, which setSpan rejects with an
            // exception.
            val start = spannableString.indexOf(linkStr)
            val end = start + linkStr.length
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    click(widget)
                }

                // Draws the link white without an underline, overriding the ClickableSpan default.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds);
                    ds.color = resources.getColor(R.color.white);
                    ds.isUnderlineText = false;
                }

            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Sets the loading state before making the overlay visible; hideLoading only hides it again.
     */
    private fun showLoading() {
        binding.loadingView.setLoadingState()
        binding.loadingLayout.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
    }
}
