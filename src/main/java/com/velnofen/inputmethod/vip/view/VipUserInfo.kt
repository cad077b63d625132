/*
 * A LinearLayout that shows the current account's avatar, nickname, optional UID and VIP expiry,
 * and lets the user log in or cancel an auto-renewal contract. Tapping either entry starts login
 * when logged out. Tapping the action text opens an unsubscribe confirmation when the account has
 * a contract number other than empty or "0", and a tip dialog otherwise. Confirming sends an
 * unsubscribe request, then refetches the user info after a delay, retrying once if the contract
 * is still present, while a loading dialog stays up until a result toast appears. bindUserInfo
 * redraws from UserManager at construction, after a confirmed unsubscribe, and on each
 * UpdateUserInfoEvent while attached.
 */
package com.velnofen.inputmethod.vip.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

import com.velnofen.inputmethod.user.event.UpdateUserInfoEvent
import com.velnofen.inputmethod.vip.R

import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.net.http.HttpRequest
import app.net.http.ServiceLocator
import app.net.http.SyncDecider
import app.net.http.error.HttpError
import app.util3.DateUtils2
import app.util3.TaskUtils
import app.core.business.service.UserInfoLoader
import app.onboarding.dialog.UserInfo
import app.user.session.UserManager
import app.common.account.vip.api.UnsubscribeApi
import app.common.account.vip.databinding.LayoutVipUserBinding
import app.core.business.ui.widget.LoadingDialog
import app.vip.pay.dialog.UnsubscribeTipDialog
import app.vip.pay.dialog.VipUnsubscribeDialog
import app.keyboard.util.ViewClickHelper
import app.toast.ToastUtil
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.common.view.click.ClickThrottle

class VipUserInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutVipUserBinding
    /**
     * Stays null until the first unsubscribe, then is reused for every later request.
     */
    var loadingView: LoadingDialog? = null

    /**
     * Does nothing, and shows no loading dialog, when there is no user or the subscription id is
     * empty. Once shown, the dialog is dismissed by the data-error path or by RetryRefreshTask.
     */
    fun cancelVipSubscription() {
        val account = UserManager.getCurrentUser()
        val subscriptionId = account?.subscriptionId
        if (!TextUtils.isEmpty(subscriptionId)) {
            ensureLoadingView()
            val api = ServiceLocator.getProxy(UnsubscribeApi::class.java)
            // The non-null assertion holds because TextUtils.isEmpty returns true for null.
            api.unsubscribe(subscriptionId!!, object : HttpRequest.Callback {
                override fun onDataError(
                    httpRequest: HttpRequest?,
                    requestError: HttpRequest.DataError?
                ): Boolean {
                    // The failure toast and the dismissal are posted to the main thread so that
                    // the UI work runs there.
                    TaskUtils.postMain(object : Runnable {
                        override fun run() {
                            ToastUtil.show(
                                ToastUtil.ToastType.COMMON,
                                ServiceLocator.getContext(),
                                "退订失败 , 请重试"
                            )
                            hideLoadingView()
                        }
                    })
                    return true
                }

                // Success does not hide the loading dialog. RetryRefreshTask does that once the
                // refetched info confirms the outcome.
                override fun onDataSuccess(request: HttpRequest?) {
                    refreshUserInfoByUnSign()
                }

                override fun onHttpError(
                    httpRequest: HttpRequest?,
                    requestError: HttpError
                ) = SyncDecider.shouldFetch(this, httpRequest, requestError)
            }).execute()
        }
    }

    /**
     * Each call refetches once after 1000 ms. The default needRetry = true lets the first check
     * schedule one more with false, so there are at most two fetches, about 1 s and 2 s after
     * success.
     */
    fun refreshUserInfoByUnSign(needRetry: Boolean = true) {
        TaskUtils.postMainDelayed(RetryRefreshTask(needRetry), 1000)
    }

    fun hideLoadingView() {
        loadingView?.dismissLoading()
    }

    /**
     * Both login callbacks are empty, so nothing here reacts to the login result.
     */
    fun startLogin() {
        if (UserManager.isLoggedIn()) {
            return
        }
        val runnable: java.lang.Runnable = object : java.lang.Runnable {
            override fun run() {
            }
        }
        UserManager.loginWithCallbacks(
            context,
            runnable,
            object : java.lang.Runnable {
                override fun run() {
                }
            }
        )
    }

    /**
     * The dialog is built once and shown again on every call.
     */
    fun ensureLoadingView() {
        if (loadingView == null) {
            loadingView = LoadingDialog(context)
        }
        loadingView?.showLoading()
    }

    init {
        binding = LayoutVipUserBinding.bind(
            View.inflate(context, R.layout.layout_vip_user, this)
        )
        // Each entry ignores repeated taps within 800 ms
        binding.frameEntry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // A tap passes only if more than 800 ms have elapsed or the view is Checkable. For
                // example, with a recorded tap at 1000 ms, a tap at 1500 ms (500 elapsed) is
                // ignored and one at 1900 ms passes. The time is recorded only for taps that pass.
                if (ClickThrottle.elapsedSinceLastClick(binding.frameEntry, currentTimeMillis) > 800L ||
                    binding.frameEntry is Checkable) {
                    ViewClickHelper.setLastClickTime(binding.frameEntry, currentTimeMillis)
                    startLogin()
                    AnalyticsRegistry.trackClick(view)
                }
            }
        })
        binding.linearEntry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (ClickThrottle.elapsedSinceLastClick(binding.linearEntry, currentTimeMillis) > 800L ||
                    binding.linearEntry is Checkable) {
                    ViewClickHelper.setLastClickTime(binding.linearEntry, currentTimeMillis)
                    startLogin()
                    AnalyticsRegistry.trackClick(view)
                }
            }
        })
        binding.textAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (ClickThrottle.elapsedSinceLastClick(binding.textAction, currentTimeMillis) > 800L ||
                    binding.textAction is Checkable) {
                    ViewClickHelper.setLastClickTime(binding.textAction, currentTimeMillis)
                    val account = UserManager.getCurrentUser()
                    // A contract number of "0" counts as no contract, which matches the check in
                    // RetryRefreshTask.
                    if (account != null && !TextUtils.isEmpty(account.contractNo) &&
                        !("0" == account.contractNo)) {
                        VipUnsubscribeDialog.create(context)
                            .setUnsubscribeClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    cancelVipSubscription()
                                }
                            })
                            .setTouchOutsideCancelable(false)
                            .show()
                    } else {
                        UnsubscribeTipDialog.create(context).show()
                    }
                    AnalyticsRegistry.trackClick(view)
                }
            }
        })
        // Binding at construction fills the view before any update event arrives.
        bindUserInfo()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration happens on attach and is paired with the unregister on detach, so events
        // reach the view only while it is in a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Checks whether the refetched account still holds a contract, and chooses between success,
     * one retry or giving up.
     */
    private inner class RetryRefreshTask(private val needRetry: Boolean) : Runnable {
        override fun run() {
            UserInfoLoader.fetchUserInfo(
                { user ->
                    val current = UserManager.getCurrentUser()
                    // An empty or "0" contract number means the unsubscription has taken effect,
                    // so the view is redrawn.
                    if (TextUtils.isEmpty(current?.contractNo) || current?.contractNo == "0") {
                        hideLoadingView()
                        ToastUtil.showMessage(context, "退订成功")
                        bindUserInfo()
                        return@fetchUserInfo
                    }
                    // If the contract is still present, the first run reschedules itself with
                    // needRetry = false, and the second run stops with a delay message.
                    if (needRetry) {
                        refreshUserInfoByUnSign(false)
                    } else {
                        hideLoadingView()
                        ToastUtil.showMessage(context, "网络延迟，请稍后查看用户信息")
                    }
                },
                {
                    // A failed fetch also ends the wait, with the same delay message.
                    hideLoadingView()
                    ToastUtil.showMessage(context, "网络延迟，请稍后查看用户信息")
                },
                true
            )
        }
    }

    /**
     * Reads everything from UserManager at call time, so it can be called again whenever the
     * account changes.
     */
    fun bindUserInfo() {
        val account = UserManager.getCurrentUser()
        var userInfo: UserInfo? = null
        val list = account?.userInfos
        // Only the first entry of userInfos is displayed. An empty list leaves userInfo null and
        // takes the logged-out branch.
        if (account != null && list != null) {
            userInfo = list.firstOrNull()
        }

        // The UID visibility and the validity text are reset first, so a rebind after logout or
        // expiry does not keep the old values.
        binding.tvUserId.visibility = View.GONE

        binding.tvValidate.text = "开通即享受会员特权"

        if (userInfo != null) {
            // The assertion holds because userInfo is non-null only when account is non-null. The
            // UID appears only on a primary device with a non-empty userId.
            if (UserManager.hasPrimaryDevice() && !TextUtils.isEmpty(account!!.userId)) {
                binding.tvUserId.visibility = View.VISIBLE
                binding.tvUserId.text = "(UID:${account.userId})"
            }

            val figureUrl = userInfo.figureUrl
            // With no avatar URL, the default head is chosen by VIP status.
            if (figureUrl.isNullOrEmpty()) {
                if (UserManager.isVipActive()) {
                    binding.ivUserHead.loadImageResource(R.mipmap.ic_user_vip_default_head)
                } else {
                    binding.ivUserHead.loadImageResource(R.mipmap.ic_user_default_head)
                }
            } else {
                binding.ivUserHead.loadUrl(userInfo.figureUrl)
            }

            binding.tvUserNick.text = userInfo.nickName
            if (UserManager.isVipActive()) {
                // The expiry time from UserManager is formatted as yyyy-MM-dd and replaces the
                // default validity text.
                val formattedDate =
                    DateUtils2.format(UserManager.getExpireMillis(), "yyyy-MM-dd")
                binding.ivVipTip.visibility = View.VISIBLE
                binding.tvValidate.text = "${formattedDate}到期"
            } else {
                binding.ivVipTip.visibility = View.GONE
            }
        } else {
            // No user info means the logged-out state: a login prompt, the default head and no VIP
            // badge.
            binding.tvUserNick.text = "立即登录"
            binding.ivUserHead.loadImageResource(R.mipmap.ic_user_default_head)
            binding.ivVipTip.visibility = View.GONE
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so bindUserInfo can touch views
     * whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoChanged(e: UpdateUserInfoEvent) {
        bindUserInfo()
    }
}
