package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import ad.material.mine.MineMaterialAdView
import ad.popup.GameTypes
import androidx.fragment.app.Fragment
import app.router.core.api.launcher.RouteFacade
import app.user.session.UserManager
import app.vip.dialog.UserServiceDialog
import app.vip.message.VipNoticeManager
import com.syvadex.lovechat.R
import com.syvadex.lovechat.mine.widget.ImLanguageSettingItem
import com.syvadex.lovechat.mine.widget.ImMsgIcon
import com.syvadex.lovechat.mine.widget.ImVipBanner

/**
 * Tab "我的": the message icon, the VIP banner and the settings entries, each opening its screen.
 */
class MineFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        for ((id, path) in ENTRIES) {
            view.findViewById<View>(id).setOnClickListener {
                // Member service is for VIPs; others are offered free VIP or joining.
                if (id == R.id.mine_service && !UserManager.isVipActive()) return@setOnClickListener UserServiceDialog.create(requireActivity()).show()
                RouteFacade.router().build(path).navigation(requireActivity())
            }
        }
        val card = view.findViewById<MineMaterialAdView>(R.id.mine_ad)
        // A VIP's page carries the "vipset" card instead of the "set" one.
        if (UserManager.isVipActive()) {
            card.visibility = View.GONE
            view.findViewById<ViewStub>(R.id.mine_vip_ad).inflate()
        } else card.loadAd(GameTypes.typeSet, GameTypes.typeSet)
        return view
    }

    override fun onResume() {
        super.onResume()
        // VIP notices and the server's notices go into the message centre; the icon's dot and the banner follow
        VipNoticeManager.refreshVipStatus()
        val root = view ?: return
        root.findViewById<ImVipBanner>(R.id.mine_vip_banner).refresh()
        root.findViewById<ImLanguageSettingItem>(R.id.mine_language).refresh()
        VipNoticeManager.fetchNotices { root.findViewById<ImMsgIcon>(R.id.mine_message).refresh() }
    }

    companion object {
        private val ENTRIES = listOf(
            R.id.mine_ime_setting to "/mine/ImeSettingActivity",
            R.id.mine_keyboard_setting to "/mine/KeyboardSettingActivity",
            R.id.mine_emotion to "/mine/EmotionSelectorActivity",
            R.id.mine_voice to "/mine/VoiceSettingActivity",
            R.id.mine_write to "/mine/WriteSettingActivity",
            R.id.mine_permission to "/mine/PermissionSettingActivity",
            R.id.mine_private to "/mine/PrivateSettintActivity",
            R.id.mine_youth to "/mine/YouthSettingActivity",
            R.id.mine_service to "/mine/CustomerServiceActivity"
        )
    }
}
