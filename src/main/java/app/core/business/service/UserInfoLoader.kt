package app.core.business.service

import app.user.session.UserManager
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
            if (notify) EventBus.getDefault().post(UpdateUserInfoEvent())
            onSuccess()
        }
    }
}
