/*
 * Shows a centered dialog offering a free VIP trial or a VIP purchase, built through create from
 * an inflated CommonUserServiceBinding. Each of the three buttons reports a click to
 * StatisticsReporter under Service_Novip_Pop and then dismisses the dialog. The purchase button
 * routes to /vip/VipActivity, and the free button opens GuideDialog. The init block also swaps the
 * background and text colours of the two action buttons, based on a server-configured delay
 * measured from the login expiry time.
 */
package app.vip.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ime.main.dialog.GuideDialog
import app.config.model.PollingManager
import app.config.model.ServerTimeClock
import app.keyboard.stats.StatisticsReporter
import app.mine.ui.binding.CommonUserServiceBinding
import app.router.core.api.launcher.RouteFacade
import common.ui.dialog.BaseDialog
import app.user.session.UserManager
import app.vip.report.VipTabReporter
import com.velnofen.inputmethod.mine.R

class UserServiceDialog(
    context: Context?,
    themeResId: Int,
    contentView: View?,
    var binding: CommonUserServiceBinding
) : BaseDialog(context, themeResId, contentView) {

    companion object {

        /**
         * Inflates the binding once and passes both its root and the binding itself, so the
         * listeners set in init act on the views actually shown.
         */
        fun create(context: Context?): UserServiceDialog {
            val commonUserServiceBinding = CommonUserServiceBinding.inflate(LayoutInflater.from(context))
            val dialog = UserServiceDialog(
                context,
                R.style.DialogThemeDefalut,
                commonUserServiceBinding.root,
                commonUserServiceBinding
            )
            dialog.setAnimation(R.style.CenterFadeAnim)
            dialog.setGravity(Gravity.CENTER)
            // Back presses and outside taps cannot close the dialog, so leaving it takes one of
            // the buttons, each of which calls dismiss.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            return dialog;
        }
    }

    init {
        binding.ivClose.setOnClickListener {
            StatisticsReporter.reportClick("Service_Novip_Pop","Close")
            dismiss()
        }
        binding.tvFreeVip.setOnClickListener {
            // The button is disabled at once, so a repeat tap before dismissal cannot start a
            // second flow.
            binding.tvFreeVip.isEnabled = false
            // GuideDialog needs an Activity; otherwise it is skipped, yet the click is still
            // reported and the dialog closed.
            if (this.context is Activity) {
                val action = GuideDialog()
                action.showFreeVip(this.context)
            }
            StatisticsReporter.reportClick("Service_Novip_Pop","FreeGet")
            dismiss()
        }
        binding.tvJoinVip.setOnClickListener {
            binding.tvJoinVip.isEnabled = false
            VipTabReporter.setSubactid("Service_Novip_Pop")
            RouteFacade.getInstance().build("/vip/VipActivity").navigation()
            StatisticsReporter.reportClick("Service_Novip_Pop","Buy")
            dismiss()
        }
        val btnDelay = PollingManager.getBtnBackgroundDelay()
        // A negative delay always selects the else branch. For example, with a delay of 3,600,000
        // ms, a logged-in user and server time 7,200,000 ms past the login expiry millis,
        // 7,200,000 >= 3,600,000 holds. In that case tvFreeVip gets free_git_btn with white text,
        // and tvJoinVip gets the stroke background with theme-coloured text.
        if (btnDelay>=0 && UserManager.isLoggedIn() && ServerTimeClock.getCurrentTime() - UserManager.getLoginExpireMillis() >= btnDelay) {
            binding.tvFreeVip.setBackgroundResource(R.mipmap.free_git_btn)
            binding.tvJoinVip.setBackgroundResource(R.drawable.public_theme_stroke_button_bg)
            binding.tvJoinVip.setTextColor(this.context.resources.getColor(R.color.textColor_theme))
            binding.tvFreeVip.setTextColor(this.context.resources.getColor(R.color.white))
        } else {
            binding.tvFreeVip.setBackgroundResource(R.drawable.public_theme_stroke_button_bg)
            binding.tvJoinVip.setBackgroundResource(R.mipmap.free_git_btn)
            binding.tvFreeVip.setTextColor(this.context.resources.getColor(R.color.textColor_theme))
            binding.tvJoinVip.setTextColor(this.context.resources.getColor(R.color.white))
        }
    }
}
