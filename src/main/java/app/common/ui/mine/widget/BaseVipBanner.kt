package app.common.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.common.view.click.ClickThrottle
import app.keyboard.util.ViewClickHelper
import app.mine.ui.binding.VipBannerBinding
import app.user.session.UserManager

/**
 * The VIP banner of the mine page: the member's state, and a button to the VIP page.
 */
open class BaseVipBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: VipBannerBinding = VipBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        ViewClickHelper.setThrottledClickListener(binding.vipButton, 800) { ClickThrottle.navigate("/vip/VipActivity") }
        refresh()
    }

    fun refresh() {
        binding.vipDescText.text = if (UserManager.isVipActive()) "尊贵会员，已解锁全部特权" else "开通会员，解锁全部特权"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }
}
