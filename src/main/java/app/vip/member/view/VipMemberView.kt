/*
 * A VIP purchase screen that inflates the layout and wires throttled click handlers for back, buy,
 * customer service and subscription management, each of which reports the click to both statistics
 * helpers. Buying goes through a login gate, then doPay, which either opens a bottom-sheet
 * subscription dialog built once by initBottomSheet or calls vipPay.checkLoginAndPay, possibly
 * after a PayConfirmDialog. A looping guide video fills the top, and a one-time layout pass sizes
 * the top view so that the pay block fits below it. The price label is refreshed by
 * updatePriceDesc when the selected product changes and when an UpdateUserInfoEvent arrives
 * through EventBus, which is registered only while the view is attached.
 */
package app.vip.member.view

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.keyboard.stats.StatisticsReporter
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.onboarding.dialog.MembershipAgreementSpan
import app.base.business.common.RealNameVerifier
import app.config.model.PollingManager
import app.user.session.UserManager
import app.vip.binding.VipPayBinding as LayoutVipNewBinding
import app.base.business.vip.pay.PayConfirmDialog
import app.base.business.vip.pay.PayContentView
import app.core.business.ui.widget.VipOrderItem as VipOrder
import app.util.AnimationHelper
import app.ime.common.util.DensityUtils
import app.keyboard.util.ViewClickHelper
import app.common.view.click.ClickThrottle
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velnofen.inputmethod.user.event.UpdateUserInfoEvent
import com.velnofen.inputmethod.vip.R
import com.velnofen.inputmethod.vip.view.VipPay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipMemberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * View binding for the inflated layout; every handler and sizing step reads its child views
     * through it.
     */
    private val binding: LayoutVipNewBinding
    /**
     * Bottom sheet used for the subscription path; initBottomSheet creates it, dismisses it from
     * its content's callbacks, and doPay shows it.
     */
    private var dialog: BottomSheetDialog? = null
    private var contentView: PayContentView? = null
    /**
     * Behavior of the sheet's container, kept so the state callback can force it back to expanded.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    init {
        // The layout is inflated with this view as its parent, so the returned root is this view
        // and binding resolves its children.
        val view = View.inflate(context, R.layout.layout_vip_new, this)
        binding = LayoutVipNewBinding.bind(view)
        val padding = DensityUtils.dp2px(context, 30f)

        binding.ivBack.setOnClickListener { view1: View ->
            val clickTime = System.currentTimeMillis()
            // The click goes ahead only when the value returned for this view and time exceeds 800
            // ms, or the view is Checkable; recordClick then stores the time for the next
            // comparison.
            if (ClickThrottle.elapsedSinceLastClick(view1, clickTime) > 800L
                || view1 is Checkable
            ) {
                ViewClickHelper.recordClick(view1, clickTime)
                (context as Activity).onBackPressed()
                StatisticsReporter.reportClick("VipPage_Click", "Back")
                AnalyticsRegistry.trackClick(view1)
            }
        }
        // The sheet is built before any buy click, so doPay can assume contentView and dialog
        // exist.
        initBottomSheet()
        binding.tvVipPriceDesc.setBackgroundResource(R.mipmap.btn_vip_dialog_buy_big_anim)
        AnimationHelper.getInstance().startPulseAnimation(binding.tvVipPriceDesc, 1000)
        // Reports "ReBuy" for an active VIP and "Buy" otherwise, then branches on login state.
        binding.flBuy.setOnClickListener { view1: View ->
            val clickTime = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(view1, clickTime) > 800L
                || view1 is Checkable
            ) {
                ViewClickHelper.recordClick(view1, clickTime)
                StatisticsReporter.reportClick(
                    "VipPage_Click",
                    if (UserManager.isVipActive()) "ReBuy" else "Buy"
                )
                // A login is needed when the user is logged out, or when real-name verification is
                // required and the account is a guest. After login the orders are refreshed, and
                // payment only continues if that condition no longer blocks it.
                if (!UserManager.isLoggedIn() || (RealNameVerifier.isRealNameRequired() && !UserManager.isRealAccount())) {
                    UserManager.login(
                        context, Runnable {
                            binding.vipPay.refreshOrders(true)
                            if (!RealNameVerifier.isRealNameRequired() || UserManager.isRealAccount()) {
                                doPay(false)
                            }
                        })
                } else {
                    // Passes true because the user was already signed in; the login callback
                    // passes false.
                    doPay(true)
                }
                AnalyticsRegistry.trackClick(view1)
            }
        }
        binding.ivService.setOnClickListener { view1: View ->
            val clickTime = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(view1, clickTime) > 800L
                || view1 is Checkable
            ) {
                ViewClickHelper.recordClick(view1, clickTime)
                StatisticsReporter.reportClick("VipPage_Click", "Service")
                ARouter.getInstance().build("/mine/QuestionCenterActivity").navigation()
                AnalyticsRegistry.trackClick(view1)
            }
        }
        binding.tvSignManage.setOnClickListener { view1: View ->
            val clickTime = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(view1, clickTime) > 800L
                || view1 is Checkable
            ) {
                ViewClickHelper.recordClick(view1, clickTime)
                StatisticsReporter.reportClick("VipPage_Click", "Manage")
                ARouter.getInstance().build("/vip/VipManageActivity").navigation()
                AnalyticsRegistry.trackClick(view1)
            }
        }
        binding.vipPay.onGoodChangedListener = (object : VipPay.OnGoodChangedListener {
            override fun onGoodChanged(oriPrice: String?, price: String?) {
                // The label is refreshed only when both prices are non-empty, so a product without
                // price data leaves the old text.
                if (!TextUtils.isEmpty(oriPrice) && !TextUtils.isEmpty(price)) {
                    updatePriceDesc()
                }
            }
        })
        val path =
            "android.resource://" + getContext().packageName + "/" + R.raw.vip_guide // path is "android.resource://" + getPackageName() + "/" + rawid
        binding.videoview.setVideoPath(path)
        binding.videoview.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                // Starting and looping happen only when the player is not already playing, so a
                // second prepare does not restart playback.
                if (mp == null || !mp.isPlaying) {
                    mp?.start()
                    mp?.setLooping(true)
                }
            }
        })
        binding.videoview.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so this sizing runs once after the first
                    // layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val width = DensityUtils.screenWidth(context)
                    //w/h=0.667
                    val videoHeight = (width / 0.667f).toInt()
                    val height = DensityUtils.screenHeight(context)
                    val remainHeight = height - binding.flBottom.height
                    val payHeight = binding.vipPay.height
                    val needHeight = payHeight + DensityUtils.dp2px(context, 24f)
                    val layoutParams = binding.topview.layoutParams
                    // If the space left after the video still fits the pay block plus 24 dp, the
                    // top view is the video height minus 65 dp; otherwise the else branch works
                    // out to remainHeight minus needHeight.
                    if (remainHeight - videoHeight > needHeight) {
                        layoutParams.height = videoHeight - DensityUtils.dp2px(context, 65f)
                    } else {
                        // Example: screen 2000, flBottom 200, so remainHeight 1800; videoHeight
                        // 1619; payHeight 500 plus a margin of 72 gives needHeight 572. 181 is not
                        // above 572, so the height is 1800 - 572 = 1228.
                        layoutParams.height = videoHeight - needHeight + (remainHeight - videoHeight)
                    }
                    binding.topview.layoutParams = layoutParams
                }
            })

        updatePriceDesc()
        setupPolicyText()
        try {
            val mPollingConfig = PollingManager.getConfig()
            // Only the first zfbMainContent entry is used; a missing config or an empty list
            // yields null.
            val zfbConfig = mPollingConfig?.items?.zfbMainContent?.firstOrNull()
            // orEmpty turns null content into an empty string, so nothing is rendered and the
            // layout's own text stays.
            if (zfbConfig?.vipAutoContent.orEmpty().isNotEmpty()) {
                // The flag overload exists from API 24; older devices use the single-argument
                // fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.tvZfbContent.text = Html.fromHtml(zfbConfig?.vipAutoContent, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.tvZfbContent.text = Html.fromHtml(zfbConfig?.vipAutoContent)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun doPay(isLogin: Boolean = false) {
        // When trial products are enabled, a subscription item with subType "1" goes to the bottom
        // sheet. Every other case goes through the agreement check.
        if (PollingManager.isTrialProductEnabled()) {
            // The selected index from getCurrentOrder must exist in orderList, since list indexing
            // throws for an out-of-range position.
            val vipOrder = binding.vipPay.orderList[binding.vipPay.getCurrentOrder()]
            if (vipOrder.isSubscribe && "1" == vipOrder.subType) {
                contentView?.showLoading()
                contentView?.startSubscribe(
                    vipOrder.goods?.firstDiscountPrice ?: "",
                    vipOrder.goods?.custom?.subExecuteTime,
                    vipOrder.goods?.price
                )
                try {
                    dialog?.show()
                } catch (t: Throwable) {
                }
            } else {
                // If the agreement box is selected, payment starts right away; otherwise
                // PayConfirmDialog runs the same payment call from its callback.
                if (binding.cbAgree.isSelected) {
                    binding.vipPay.checkLoginAndPay({}, {})
                } else {
                    val create = PayConfirmDialog.create(context) {
                        binding.vipPay.checkLoginAndPay({}, {})
                    }
                    create.initView()
                    create.show()
                }
            }
        } else {
            if (binding.cbAgree.isSelected) {
                binding.vipPay.checkLoginAndPay({}, {})
            } else {
                val create = PayConfirmDialog.create(context) {
                    binding.vipPay.checkLoginAndPay({}, {})
                }
                create.initView()
                create.show()
            }
        }
    }

    private fun initBottomSheet() {
        // Guarded so the sheet, its content and the behavior are created only once per view.
        if (dialog == null) {
            contentView = PayContentView(context)
            contentView?.setListener(object : PayContentView.PayContentListener {
                override fun onConfirm() {
                    try {
                        dialog?.dismiss()
                    } catch (throwable: Throwable) {
                    }
                    // Confirming closes the sheet before payment, so the sheet is not left showing
                    // during checkout.
                    binding.vipPay.checkLoginAndPay({}, {})
                }

                override fun close() {
                    try {
                        dialog?.dismiss()
                    } catch (throwable: Throwable) {
                    }
                }
            })
            dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            // contentView was assigned just above, so the non-null assertion holds here.
            dialog?.setContentView(contentView!!)
            dialog?.setCanceledOnTouchOutside(false)
            // 设置背景透明
            try {
                val window = dialog?.window
                if (window != null) {
                    val bottomSheet = window
                        .findViewById<FrameLayout>(com.velnofen.inputmethod.vip.R.id.design_bottom_sheet)
                    bottomSheet?.setBackgroundResource(android.R.color.transparent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // After setContentView, contentView's parent is the sheet container;
            // BottomSheetBehavior.from throws if that view has no BottomSheetBehavior.
            behavior = BottomSheetBehavior.from((contentView!!.parent) as View)
            behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // 拖拽时保持展开状态
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Any drag snaps the sheet back to expanded, so it cannot be dragged down
                        // to collapse or hide; it closes through the close and confirm callbacks.
                        behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    fun resumeVideo() {
        // Posting defers resume until the view's message queue runs it, after pending layout work.
        binding.videoview.post { binding.videoview.resume() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregister on detach; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun pauseVideo() {
        binding.videoview.post { binding.videoview.pause() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoChanged(e: UpdateUserInfoEvent) {
        updatePriceDesc()
    }

    fun updatePriceDesc() {
        if (UserManager.isVipActive()) {
            // Example: with a priceText of 18, an active VIP sees "¥18立即续费", and anyone else sees
            // the same price with "立即开通".
            binding.tvVipPriceDesc.text = "¥" + binding.vipPay.orderList[binding.vipPay.getCurrentOrder()].priceText() + "立即续费"
        } else {
            binding.tvVipPriceDesc.text = "¥" + binding.vipPay.orderList[binding.vipPay.getCurrentOrder()].priceText() + "立即开通"
        }
    }

    private fun setupPolicyText() {
        val packageName = "购买即同意《会员服务协议》"
        val ssb = SpannableString(packageName)
        val text = ssb.toString()
        // The span covers exactly the bracketed title found by indexOf, so only that part of the
        // sentence is clickable.
        val privacyStart = text.indexOf("《会员服务协议》")
        val privacySpan = MembershipAgreementSpan().apply {
            textColor = R.color.color_privacy_light
        }
        ssb.setSpan(
            privacySpan,
            privacyStart,
            privacyStart + "《会员服务协议》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what lets the TextView pass taps on to the clickable span.
        binding.tvPolicyNew.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPolicyNew.text = ssb
        // The agreement box starts in the state from the protocol-check config, and doPay reads it
        // to decide whether to show PayConfirmDialog.
        binding.cbAgree.isSelected = PollingManager.isProtocolCheckEnabled()
    }
}
