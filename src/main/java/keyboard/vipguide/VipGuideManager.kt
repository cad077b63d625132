/*
 * Shows full-screen promotional and prompt popups over a keyboard view: VIP purchase, free VIP,
 * discount VIP, login reminder, youth mode toggle and lottery. Each show method posts its work to
 * the anchor view's queue, either at once or after 500 ms. It inflates a layout into a new
 * non-focusable PopupWindow sized past the screen, wires the buttons and shows the popup at the
 * bottom of the anchor. It then closes whatever popup the shared currentPopup field holds and
 * stores the new one there. Login reminders are limited to one per day by two MMKV keys:
 * showLoginGuideIfAllowed writes them and shouldShowLoginGuide reads them.
 */
package keyboard.vipguide

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.util3.DateUtils2
import app.keyboard.stats.StatisticsReporter
import app.util.AdLogger
import app.keyboard.common.util.AppContextHolder
import app.ime.common.util.DensityUtils
import app.util2.MmkvStore
import app.toast.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.velnofen.common.util.StatusBarUtil
import com.velnofen.vipguide.R
import java.util.Date
import org.libpag.PAGView

/**
 * 键盘 VIP/营销引导管理器
 * 统一管理键盘侧各类弹窗的展示逻辑：
 * 1. 免费VIP领取引导
 * 2. 折扣VIP购买引导
 * 3. 伪/真登录提醒引导
 */
object VipGuideManager {
    /**
     * Log tag that shouldShowLoginGuide passes to AdLogger.
     */
    private const val _TAG = "VipGuideManage"
    const val TYPE_DISCOUNT = 0
    const val TYPE_FREE_VIP = 1
    const val TYPE_LOGIN = 2
    const val TYPE_LOTTERY = 3
    /**
     * MMKV keys holding the epoch-millis time of the last login reminder and how many reminders
     * were counted on that day.
     */
    private const val _KEY_LAST_LOGIN_GUIDE_DATE = "key_last_show_login_guide_date"
    private const val _KEY_LOGIN_GUIDE_TIMES = "key_login_guide_show_times"

    /**
     * Holds the most recent popup shown by any show method and is replaced after each show. It is
     * not cleared when a popup closes, so it may hold one that is already dismissed; dismissPopup
     * skips that case through its isShowing check.
     */
    private var currentPopup: PopupWindow? = null

    /**
     * Feature rows for the VIP guide, in display order. The list is built when the object is first
     * initialized, and the last title is read through AppContextHolder at that moment. That holder
     * must therefore have a context before any non-const member is touched; the const TYPE_ and
     * key values are inlined and do not trigger initialization.
     */
    private val FUNC_ITEMS = arrayListOf(
        VipFuncItem(title = "语音点读", icon = R.mipmap.icon_vip_clicktts),
        VipFuncItem(title = "打字播报", icon = R.mipmap.icon_vip_inputtts),
        VipFuncItem(title = "方言输入", icon = R.mipmap.icon_vip_speech),
        VipFuncItem(title = "拍照播报", icon = R.mipmap.icon_vip_camera),
        VipFuncItem(title = AppContextHolder.getContext().getString(R.string.vip_chat_title), icon = R.mipmap.icon_vip_chat)
    )

    /**
     * Shows the VIP purchase guide with one row per FUNC_ITEMS entry. callback gets false when the
     * close icon is tapped and true when the join button launches action vip. In both cases the
     * popup is dismissed before the callback runs, and the click is reported after it.
     */
    fun showVipGuide(
        context: Context,
        view: View,
        from: Int,
        callback: VipCallback?
    ) {
        // post runs the block later on the view's UI thread, after pending layout passes, so the
        // anchor has a window when showAtLocation needs it.
        view.post {
            val popupView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_vip_guide, null, false)
            val popup = PopupWindow(context)
            // In landscape the width gets the status bar height plus 100 added, while in portrait
            // it stays the plain screen width. The height below does the opposite, so only one
            // dimension is ever enlarged.
            val screenWidth = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenWidth(context)
            } else {
                DensityUtils.screenWidth(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            }
            // Example in portrait with a 1080 by 2340 screen and an 80 status bar: the width stays
            // 1080 and the height becomes 2340 + (80 + 100) = 2520, values PopupWindow takes as
            // pixels.
            val screenHeight = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenHeight(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            } else {
                DensityUtils.screenHeight(context)
            }
            popup.contentView = popupView
            popup.width = screenWidth
            popup.height = screenHeight
            // With focus off and no input method needed, the popup does not take focus from the
            // window it covers and does not interact with the input method.
            popup.isFocusable = false
            // Clipping is off so the window may extend past the screen bounds, which the enlarged
            // width or height above depends on; with clipping on, the window would be kept inside
            // the screen.
            popup.isClippingEnabled = false
            popup.setBackgroundDrawable(null)
            popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // 出入动画
            popup.animationStyle = R.style.CenterFadeAnim
            popupView.setOnClickListener { /* 消费点击事件 */ }
            // Rows are appended after inflation, so any children the layout already places in
            // ll_vip_funcs stay ahead of them. Each row is a plain TextView with the icon drawn to
            // the left of the title.
            val funcs = popupView.findViewById<LinearLayout>(R.id.ll_vip_funcs)
            for (item in FUNC_ITEMS) {
                funcs.addView(TextView(context).apply {
                    text = item.title
                    setTextColor(context.getColor(R.color.kb_key_general_text_color))
                    setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                })
            }
            popup.contentView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                popup.dismiss()
                callback?.onResult(false)
                StatisticsReporter.reportClick("Kb_VIP", "Close")
            }
            popup.contentView?.findViewById<TextView>(R.id.tv_join_vip)?.setOnClickListener {
                // withFlags replaces the flags with CLEAR_TASK and addFlags then adds NEW_TASK.
                // CLEAR_TASK only takes effect together with NEW_TASK, and NEW_TASK allows the
                // start from a context that is not an activity.
                ARouter.getInstance().build("/app/LauncherActivity")
                    .withString("key_action", "vip")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                popup.dismiss()
                callback?.onResult(true)
                StatisticsReporter.reportClick("Kb_VIP", "Buy")
            }
            // The new popup is shown before dismissPopup runs, so the earlier one closes only once
            // this one is on screen. dismissPopup cannot reach this popup, because currentPopup
            // still holds the earlier one until the assignment after it.
            popup.showAtLocation(
                view,
                Gravity.BOTTOM,
                0,
                0
            )
            dismissPopup()
            currentPopup = popup
        }
    }

    /**
     * 重新登录提醒弹窗
     */
    fun showLoginGuide(context: Context, view: View) {
        // 保证view已经完成布局再弹
        view.post {
            // Shows the login reminder at once, with no daily limit and no stats. Unlike
            // showLoginGuideIfAllowed, it sets the title, body and login button texts in code.
            val popupView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_login_guide, null, false)
            val popup = PopupWindow(context)
            val screenWidth = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenWidth(context)
            } else {
                DensityUtils.screenWidth(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            }
            val screenHeight = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenHeight(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            } else {
                DensityUtils.screenHeight(context)
            }
            popup.contentView = popupView
            popup.width = screenWidth
            popup.height = screenHeight
            popup.isFocusable = false
            popup.isClippingEnabled = false
            popup.setBackgroundDrawable(null)
            popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // 出入动画
            popup.animationStyle = R.style.CenterFadeAnim
            popupView.setOnClickListener { /* 消费点击事件 */ }
            popup.contentView?.findViewById<TextView>(R.id.tv_login_pop_title)?.text = "温馨提示"
            popup.contentView?.findViewById<TextView>(R.id.tv_login_pop_content)?.setText(R.string.relogin_guide_content)
            popup.contentView?.findViewById<TextView>(R.id.tv_goto_login)?.text = "重新登录"
            // The keep-guest button only closes the popup; nothing is stored or reported.
            popup.contentView?.findViewById<TextView>(R.id.tv_keep_gues)?.setOnClickListener {
                popup.dismiss()
            }
            popup.contentView?.findViewById<TextView>(R.id.tv_goto_login)?.setOnClickListener {
                ARouter.getInstance().build("/app/LauncherActivity")
                    .withString("key_action", "login")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                popup.dismiss()
            }
            popup.showAtLocation(
                view,
                Gravity.BOTTOM,
                0,
                0
            )
            // An earlier guide still showing is closed first, so dismissPopup reaches the one on
            // screen.
            dismissPopup()
            currentPopup = popup
        }
    }

    /**
     * 是否可以弹出登录提醒窗
     */
    fun shouldShowLoginGuide(): Boolean {
        // Allows at most one login reminder per calendar day, as judged by DateUtils2.isToday. A
        // stored date of 0 means none is recorded and passes. A stored date that is not today
        // resets the counter to 0 here, so this check also writes state. Example: shown yesterday
        // with count 1 gives count 0 and true; shown earlier today with count 1 gives false.
        val mmkv = MmkvStore
        val lastDate = mmkv.getLong(_KEY_LAST_LOGIN_GUIDE_DATE, 0L)
        if (lastDate > 0) {
            if (DateUtils2.isToday(Date(lastDate))) {
                val showTimes = mmkv.getInt(_KEY_LOGIN_GUIDE_TIMES, 0)
                // The 1 is the daily cap, and it works because showLoginGuideIfAllowed adds one
                // for each call that passes this check.
                if (showTimes >= 1) {
                    AdLogger.log(_TAG, "已达到单日最大展示次数")
                    return false
                }
            } else {
                // 日期变了,重置计数
                mmkv.put(_KEY_LOGIN_GUIDE_TIMES, 0)
            }
        }
        AdLogger.log(_TAG, "满足弹出条件")
        return true
    }

    /**
     * 免费领取VIP弹窗
     */
    fun showFreeVipGuide(context: Context, view: View) {
        // Shows the free VIP guide after 500 ms. Two buttons leave the keyboard, with actions
        // freevip and vip, each reported under Keyboard_FreeVIP; closing reports Close. No
        // callback is taken, so the caller learns nothing of the choice.
        view.postDelayed({
            val popupView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_freevip_guide, null, false)
            val popup = PopupWindow(context)
            val screenWidth = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenWidth(context)
            } else {
                DensityUtils.screenWidth(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            }
            val screenHeight = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenHeight(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            } else {
                DensityUtils.screenHeight(context)
            }
            popup.contentView = popupView
            popup.width = screenWidth
            popup.height = screenHeight
            popup.isFocusable = false
            popup.isClippingEnabled = false
            popup.setBackgroundDrawable(null)
            popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // 出入动画
            popup.animationStyle = R.style.CenterFadeAnim
            popupView.setOnClickListener { /* 消费点击事件 */ }
            // The animation loads from the app assets, and in libpag a repeat count of 0 makes it
            // loop without end.
            popupView.findViewById<PAGView>(R.id.pag_free_vip)?.apply {
                path = "assets://freevip.pag"
                setRepeatCount(0)
                play()
            }
            popup.contentView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                popup.dismiss()
                StatisticsReporter.reportClick("Keyboard_FreeVIP", "Close")
            }
            popup.contentView?.findViewById<TextView>(R.id.tv_free_vip)?.setOnClickListener {
                ARouter.getInstance().build("/app/LauncherActivity")
                    .withString("key_action", "freevip")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                popup.dismiss()
                StatisticsReporter.reportClick("Keyboard_FreeVIP", "FreeGet")
            }
            popup.contentView?.findViewById<TextView>(R.id.tv_join_vip)?.setOnClickListener {
                ARouter.getInstance().build("/app/LauncherActivity")
                    .withString("key_action", "vip")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                popup.dismiss()
                StatisticsReporter.reportClick("Keyboard_FreeVIP", "Buy")
            }
            popup.showAtLocation(
                view,
                Gravity.BOTTOM,
                0,
                0
            )
            dismissPopup()
            currentPopup = popup
        }, 500)
    }

    /**
     * 青少年模式开启关闭提示
     */
    fun showYouthModeGuide(context: Context, view: View, callback: YouthModeCallback?) {
        // Shows a confirm dialog that flips the youth mode flag stored under key_youth_mode_state.
        // The text is chosen from the flag as read when the dialog opens. OK writes the opposite
        // value, shows a toast for the new state and then calls onConfirm; cancel calls onCancel
        // and writes nothing. Example: a stored false shows the text about turning the mode on,
        // and OK stores true and shows 已开启青年模式.
        view.post {
            val popupView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_youth_guide, null, false)
            val popup = PopupWindow(context)
            val screenWidth = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenWidth(context)
            } else {
                DensityUtils.screenWidth(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            }
            val screenHeight = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenHeight(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            } else {
                DensityUtils.screenHeight(context)
            }
            popup.contentView = popupView
            popup.width = screenWidth
            popup.height = screenHeight
            popup.isFocusable = false
            popup.isClippingEnabled = false
            popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // 出入动画
            popup.animationStyle = R.style.CenterFadeAnim
            popupView.setOnClickListener { /* 消费点击事件 */ }
            // Declared var because the OK listener flips it before writing it back; each dialog
            // captures its own copy.
            var isYouthModeOpen = MmkvStore.getBoolean("key_youth_mode_state", false)
            val contentText = if (isYouthModeOpen) {
                "关闭青年模式后，将开启语音点读、语音播报功能"
            } else {
                "开启青年模式后，将关闭语音点读、语音播报功能"
            }
            popup.contentView?.findViewById<TextView>(R.id.tv_title)?.visibility = View.VISIBLE
            popup.contentView?.findViewById<TextView>(R.id.tv_title)?.text = contentText
            // Both buttons close this dialog's own popup, whatever currentPopup holds when the
            // button is tapped.
            popup.contentView?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                callback?.onCancel()
                popup.dismiss()
            }
            popup.contentView?.findViewById<TextView>(R.id.tv_ok)?.setOnClickListener {
                isYouthModeOpen = !isYouthModeOpen
                MmkvStore.put(
                    "key_youth_mode_state", isYouthModeOpen
                )
                if (isYouthModeOpen) {
                    ToastUtil.show(context, "已开启青年模式")
                } else {
                    ToastUtil.show(context, "已关闭青年模式")
                }
                callback?.onConfirm()
                popup.dismiss()
            }
            popup.showAtLocation(
                view,
                Gravity.BOTTOM,
                0,
                0
            )
            dismissPopup()
            currentPopup = popup
        }
    }

    /**
     * 折扣VIP购买弹窗
     */
    fun showDiscountGuide(
        context: Context,
        view: View,
        goodsName: String,
        discountPrice: Float,
        originPrice: Float
    ) {
        // Shows the discount purchase guide after 500 ms with the prices filled in. The
        // struck-through original price appears in two views, the saving is shown in whole yuan
        // and the discounted price digits are enlarged by a span. The animation view acts as the
        // buy button and launches action discountvip.
        view.postDelayed({
            val popupView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_discountvip_guide, null, false)
            val popup = PopupWindow(context)
            val screenWidth = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenWidth(context)
            } else {
                DensityUtils.screenWidth(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            }
            val screenHeight = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenHeight(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            } else {
                DensityUtils.screenHeight(context)
            }
            // Size in dp for the price digits, 30 in portrait and 22 in landscape. dp2px converts
            // it below because AbsoluteSizeSpan with an int size takes pixels.
            val priceTextSize = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                30f
            } else {
                22f
            }
            popup.contentView = popupView
            popup.width = screenWidth
            popup.height = screenHeight
            popup.isFocusable = false
            popup.isClippingEnabled = false
            popup.setBackgroundDrawable(null)
            popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // 出入动画
            popup.animationStyle = R.style.CenterFadeAnim
            popupView.setOnClickListener { /* 消费点击事件 */ }
            popupView.findViewById<PAGView>(R.id.pag_discount_vip).apply {
                path = "assets://discountvip.pag"
                setRepeatCount(0)
                play()
            }
            // Floats are joined through their string form, so 30f appears as 30.0: origin 30f and
            // goods 月卡 give ¥30.0/月卡. Assigning paint.flags replaces every earlier paint flag with
            // strike-through plus anti-alias.
            popupView.findViewById<TextView>(R.id.tv_origin_price1).also {
                    it.paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    it.text = "¥" + originPrice + "/" + goodsName
                }
            popupView.findViewById<TextView>(R.id.tv_origin_price2).also {
                    it.paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    it.text = "¥" + originPrice + "/" + goodsName
                }
            popupView.findViewById<TextView>(R.id.tv_discount).also {
                    // toInt truncates toward zero: origin 30 and discount 19.9 give 10.1, shown as
                    // 10元. A discount above the origin gives a negative number.
                    it.text = "${(originPrice - discountPrice).toInt()}元"
                }
            // Example: discount 19.9 and goods 月卡 give ¥19.9元/月卡. The span runs from index 1 up to
            // the last 元 at index 5, exclusive, so only 19.9 is enlarged and the ¥ and suffix keep
            // the view's size.
            val priceSpan = SpannableString("¥" + discountPrice + "元/" + goodsName)
            priceSpan.setSpan(
                AbsoluteSizeSpan(DensityUtils.dp2px(context, priceTextSize)),
                1,  // 开始位置
                priceSpan.lastIndexOf("元"),  // 结束位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            popupView.findViewById<TextView>(R.id.tv_real_price).also {
                    it.text = priceSpan
                }
            popup.contentView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                popup.dismiss()
                StatisticsReporter.reportClick("Limited_Time_Popup", "Close")
            }
            popupView.findViewById<PAGView>(R.id.pag_discount_vip)?.setOnClickListener {
                ARouter.getInstance().build("/app/LauncherActivity")
                    .withString("key_action", "discountvip")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                popup.dismiss()
                StatisticsReporter.reportClick("Limited_Time_Popup", "Pick_Up_Now")
            }
            popup.showAtLocation(
                view,
                Gravity.BOTTOM,
                0,
                0
            )
            // The show event is sent after showAtLocation, so it is counted only when the popup
            // has actually been shown.
            StatisticsReporter.reportShow("Limited_Time_Popup", "")
            dismissPopup()
            currentPopup = popup
        }, 500)
    }

    /**
     * 显示登录引导弹窗
     */
    fun showLoginGuideIfAllowed(context: Context, view: View) {
        // 检查是否允许弹出
        if (!shouldShowLoginGuide()) {
            // Nothing is written or posted once the daily limit is reached.
            return
        }
        // 记录展示日期和次数
        val mmkv = MmkvStore
        // Date and count are written as soon as the check passes, so a call that returned early on
        // shouldShowLoginGuide never counts toward the daily limit.
        mmkv.put(
            _KEY_LAST_LOGIN_GUIDE_DATE, System.currentTimeMillis()
        )
        // The count is read after shouldShowLoginGuide may have reset it for a new day, so the
        // first reminder of a day stores 1. Example: with nothing stored, the date becomes now and
        // the count 1, and a second call on the same day then fails the check.
        mmkv.put(
            _KEY_LOGIN_GUIDE_TIMES, mmkv.getInt(_KEY_LOGIN_GUIDE_TIMES, 0) + 1
        )
        // The reminder appears 500 ms after the record is written. It uses the same layout as
        // showLoginGuide but keeps the layout's own texts.
        view.postDelayed({
            val popupView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_login_guide, null, false)
            val popup = PopupWindow(context)
            val screenWidth = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenWidth(context)
            } else {
                DensityUtils.screenWidth(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            }
            val screenHeight = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                DensityUtils.screenHeight(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            } else {
                DensityUtils.screenHeight(context)
            }
            popup.contentView = popupView
            popup.width = screenWidth
            popup.height = screenHeight
            popup.isFocusable = false
            popup.isClippingEnabled = false
            popup.setBackgroundDrawable(null)
            popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // 出入动画
            popup.animationStyle = R.style.CenterFadeAnim
            popupView.setOnClickListener { /* 消费点击事件 */ }
            popup.contentView?.findViewById<TextView>(R.id.tv_keep_gues)?.setOnClickListener {
                popup.dismiss()
            }
            popup.contentView?.findViewById<TextView>(R.id.tv_goto_login)?.setOnClickListener {
                ARouter.getInstance().build("/app/LauncherActivity")
                    .withString("key_action", "login")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                popup.dismiss()
            }
            popup.showAtLocation(
                view,
                Gravity.BOTTOM,
                0,
                0
            )
            dismissPopup()
            currentPopup = popup
        }, 500)
    }

    /**
     * 显示抽奖引导弹窗
     */
    fun showLotteryGuide(context: Context, view: View) {
        // Shows the lottery guide after 500 ms. Unlike the other guides, it always uses the
        // portrait sizing, screen width by screen height plus status bar plus 100, whatever the
        // orientation. The animation view is the entry button, launching action lottery.
        view.postDelayed({
            val popupView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_lottery_dialog_guide, null, false)
            val popup = PopupWindow(context)
            val screenWidth = DensityUtils.screenWidth(context)
            val screenHeight = DensityUtils.screenHeight(context) + (StatusBarUtil.getStatusBarHeight(context) + 100)
            popup.contentView = popupView
            popup.width = screenWidth
            popup.height = screenHeight
            popup.isFocusable = false
            popup.isClippingEnabled = false
            popup.setBackgroundDrawable(null)
            popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            // 出入动画
            popup.animationStyle = R.style.CenterFadeAnim
            popupView.setOnClickListener { /* 消费点击事件 */ }
            popupView.findViewById<PAGView>(R.id.pag_lottery)?.apply {
                path = "assets://lottery_guide.pag"
                setRepeatCount(0)
                play()
            }
            popup.contentView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                popup.dismiss()
                StatisticsReporter.reportClick("Keyboard_WelfarePop", "Close")
            }
            popupView.findViewById<PAGView>(R.id.pag_lottery)?.setOnClickListener {
                ARouter.getInstance().build("/app/LauncherActivity")
                    .withString("key_action", "lottery")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                popup.dismiss()
                StatisticsReporter.reportClick("Keyboard_WelfarePop", "Lottery")
            }
            popup.showAtLocation(
                view,
                Gravity.BOTTOM,
                0,
                0
            )
            dismissPopup()
            currentPopup = popup
            // The show event here is sent after the popup is stored in currentPopup, while the
            // discount guide sends its event before dismissPopup.
            StatisticsReporter.reportShow("Keyboard_WelfarePop", "")
        }, 500)
    }

    /**
     * 关闭当前弹窗
     */
    fun dismissPopup() {
        // Closes the tracked popup only while it is still showing. Calling it with nothing stored,
        // after a button already closed the popup, or twice in a row does nothing, and the field
        // keeps its reference either way.
        currentPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    // 键盘VIP功能项
    data class VipFuncItem(var title: String, var icon: Int)
}
