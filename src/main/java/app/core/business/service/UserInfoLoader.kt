package app.core.business.service

import app.onboarding.dialog.ProductInfo
import app.user.session.UserManager
import app.vip.message.VipNoticeManager
import com.velnofen.inputmethod.user.event.UpdateUserInfoEvent
import org.greenrobot.eventbus.EventBus

/** Re-reads the signed-in user's info (VIP state) after a payment or unsubscribe. */
object UserInfoLoader {
    @JvmStatic
    fun checkUser(onSuccess: () -> Unit, onError: () -> Unit, notify: Boolean) {
        UserManager.refreshUser { ok ->
            if (!ok) {
                onError()
                return@refreshUser
            }
            VipNoticeManager.syncVipOrder()
            if (notify) EventBus.getDefault().post(UpdateUserInfoEvent())
            onSuccess()
        }
    }

    /** [checkUser] handing the refreshed account on. */
    @JvmStatic
    fun fetchUserInfo(onSuccess: (ProductInfo?) -> Unit, onError: () -> Unit, notify: Boolean) =
        checkUser({ onSuccess(UserManager.getCurrentUser()) }, onError, notify)

    /** [checkUser] handing the refreshed account's user id on. */
    @JvmStatic
    fun runWithLoginCheck(onUser: (String) -> Unit, onError: () -> Unit, notify: Boolean) =
        checkUser({ onUser(UserManager.getCurrentUser()?.userId ?: "") }, onError, notify)
}
