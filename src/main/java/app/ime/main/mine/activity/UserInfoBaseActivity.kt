package app.ime.main.mine.activity

import android.os.Bundle
import android.view.Gravity
import app.keyboard.util.ViewClickHelper
import app.main.base.activity.BaseActivity
import app.mine.ui.binding.DeleteAccountBinding
import app.mine.ui.binding.UserInfoBinding
import app.toast.ToastUtil
import app.user.session.UserManager
import com.velnofen.inputmethod.mine.R
import common.ui.dialog.BaseDialog

/**
 * Account info (avatar, nickname, UID, phone), sign-out, and account deletion after a confirmation.
 */
open class UserInfoBaseActivity : BaseActivity() {
    lateinit var binding: UserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        val user = UserManager.getCurrentUser()
        val profile = user?.users?.firstOrNull()
        binding.avatarImage.setDefaultImage(R.drawable.settings_icon)
        binding.avatarImage.loadImage(profile?.figureUrl)
        binding.nicknameText.text = profile?.nickName
        binding.uidText.text = "UID：" + (user?.userId ?: "")
        binding.phoneNumItem.setDes(user?.phone)
        ViewClickHelper.setThrottledClickListener(binding.logoutItem, 800) {
            UserManager.logout()
            ToastUtil.show(this, "已退出登录")
            finish()
        }
        ViewClickHelper.setThrottledClickListener(binding.deleteAccountText, 800) { showDeleteDialog() }
    }

    private fun showDeleteDialog() {
        val dialogBinding = DeleteAccountBinding.inflate(layoutInflater)
        val dialog = BaseDialog(this, R.style.DialogThemeDefalut, dialogBinding.root)
        dialogBinding.cancelText.setOnClickListener { dialog.dismiss() }
        dialogBinding.okText.setOnClickListener {
            dialog.dismiss()
            if (UserManager.deleteAccount()) {
                ToastUtil.show(this, "账号已注销")
                finish()
            }
        }
        dialog.setAnimation(R.style.CenterFadeAnim)
        dialog.setGravity(Gravity.CENTER)
        dialog.show()
    }
}
