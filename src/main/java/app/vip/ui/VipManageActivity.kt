/*
 * Shows a VIP subscription management screen that switches its titles and pay button between a
 * subscribed and an unsubscribed look. On creation, setupContent picks the look from the current
 * user, wires the back and close buttons, and fills a text view with HTML from polled config. In
 * the subscribed look, the button opens an unsubscribe confirmation whose action calls
 * fetchUserInfo. That sends the unsubscribe request under a loading dialog, then
 * refreshUserInfoByUnSign reloads the user until the VIP status clears, checking at most twice.
 * The single loadingDialog field is shared by showLoading and every dismiss path.
 */
package app.vip.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import app.net.http.HttpRequest
import app.net.http.ServiceLocator
import app.net.http.SyncDecider
import app.net.http.error.HttpError
import app.util3.TaskUtils
import app.main.base.activity.BaseActivity
import app.ime.common.util.DensityUtils
import app.core.business.service.UserInfoLoader
import app.config.model.PollingManager
import app.user.session.UserManager
import app.common.account.vip.api.UnsubscribeApi
import app.main.vip.ui.binding.ActivityVipManageBinding
import app.core.business.ui.widget.LoadingDialog
import app.vip.pay.dialog.VipUnsubscribeDialog
import app.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/vip/VipManageActivity")
open class VipManageActivity : BaseActivity() {

    lateinit var binding: ActivityVipManageBinding
    var loadingDialog: LoadingDialog? = null

    override fun isFitsSystemWindows() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupContent()
    }

    private fun setupContent() {
        // 刷新vip
        val user = UserManager.getCurrentUser()
        // The subscribed look is chosen only when a user exists and a phone is bound; the user's
        // VIP status is not read here.
        if (user == null) {
            updateVipState(false)
        } else {
            if (!UserManager.isPhoneBound()) {
                updateVipState(false)
            } else {
                updateVipState(true)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        
        // 设置文案
        try {
            // Any exception while reading config or parsing the HTML is swallowed, so the text
            // view keeps its layout text.
            var config = PollingManager.getConfig()
            config?.items?.zfbMainContent?.firstOrNull()?.let{
                if (it.otherContent.isNotEmpty()) {
                    // The two-argument fromHtml overload needs API 24 (N); older releases fall
                    // back to the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.tvSignedFirst.text = Html.fromHtml(it.otherContent, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        binding.tvSignedFirst.text = Html.fromHtml(it.otherContent)
                    }
                }
            }
        } catch (_: Exception) {

        }
        
        
    }

    

    fun fetchUserInfo() {
        val user = UserManager.getCurrentUser()
        val userId = user?.userId
        showLoading()
        // The unsubscribe request is only built and sent when the current user has a non-empty id.
        if (!TextUtils.isEmpty(userId)) {

            val request = ServiceLocator.getProxy(UnsubscribeApi::class.java).unsubscribe(userId!!, object : HttpRequest.Callback {


                // The loading dialog stays up here because refreshUserInfoByUnSign handles every
                // later dismissal.
                override fun onDataSuccess(request: HttpRequest?) {

                    refreshUserInfoByUnSign()
                }


                override fun onDataError(request: HttpRequest?, exception: HttpRequest.DataError?): Boolean {
                    // The toast and the dismissal are posted to the main thread through TaskUtils.
                    TaskUtils.postMain {
                        ToastUtil.showWithType(
                            ToastUtil.ToastType.COMMON,
                            ServiceLocator.getContext(),
                            "退订失败 , 请重试"
                        )
                        dismissLoading()
                    }
                    return true
                }

                override fun onHttpError(request: HttpRequest?, e: HttpError?): Boolean {
                    return SyncDecider.shouldFetch(this, request, e);
                }

            })

            request.execute()
        }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Waits 1000 ms, then reloads the user; a null, empty or "0" vipStatus counts as unsubscribed.
     * Otherwise it retries once with needRetry false. For example, "1" then "0" gives the success
     * toast after about two seconds, while "1" twice gives the delay message.
     */
    fun refreshUserInfoByUnSign(needRetry: Boolean = true) {
        TaskUtils.postMainDelayed({
            UserInfoLoader.checkUser({
                val user = UserManager.getCurrentUser()
                var vipStatus = user?.vipStatus
                if (vipStatus.isNullOrEmpty() || vipStatus == "0") {
                    dismissLoading()
                    ToastUtil.show(applicationContext, "退订成功")
                    updateVipState(false)
                } else {
                    if (needRetry) {
                        refreshUserInfoByUnSign(false)
                    } else {
                        dismissLoading()
                        ToastUtil.show(applicationContext, "网络延迟，请稍后查看用户信息")
                    }

                }

            }, {
                dismissLoading()
                ToastUtil.show(applicationContext, "网络延迟，请稍后查看用户信息")
            }, true)
        }, 1000)
    }

    fun showLoading() {
        // The dialog is created lazily once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    /**
     * True gives a white, stroked button that opens the unsubscribe dialog; false gives a grey
     * fill with no stroke and removes the click listener.
     */
    open fun updateVipState(isClick: Boolean) {
        if (isClick) {
            binding.tvSignedTitle.text = "退订后将失去会员权益"
            binding.tvPayTitle.text = "开通会员（已订阅）"
            val config = binding.btnPay.config
            config.setSolidColor(Color.parseColor("#ffffff"))
            config.setCornerRadius(DensityUtils.dp(applicationContext, 8F))
            config.setStrokeWidth(DensityUtils.dp(applicationContext, 1F))
            config.setStrokeColor(Color.parseColor("#CCCCCC"))
            binding.btnPay.applyConfig(config)
            binding.btnPay.setTextColor(Color.parseColor("#CCCCCC"))
            // Each call replaces any earlier listener, so repeated state updates never stack
            // dialogs.
            binding.btnPay.setOnClickListener {
                VipUnsubscribeDialog.create(this)
                    .setUnsubscribeClickListener {
                        fetchUserInfo()
                    }
                    .setTouchOutsideCancelable(false).show()
            }
        } else {
            binding.tvSignedTitle.text = "退订后将失去会员权益（暂无订阅）"
            binding.tvPayTitle.text = "开通会员"
            val config = binding.btnPay.config
            config.setSolidColor(Color.parseColor("#DDDDDD"))
            config.setCornerRadius(DensityUtils.dp(applicationContext, 8F))
            config.setStrokeWidth(DensityUtils.dp(applicationContext, 0F))
            binding.btnPay.applyConfig(config)
            binding.btnPay.setTextColor(Color.parseColor("#FFFFFF"))
            binding.btnPay.setOnClickListener(null)
        }
    }
}
