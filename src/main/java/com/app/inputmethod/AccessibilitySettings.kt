/*
 * Runs a two-step keyboard setup screen: the first button opens the system input method settings
 * so the user can enable this keyboard, and the second opens the system input method picker so it
 * can be made the default. Each time the screen resumes, onResume rechecks both states through
 * ImeChecker, swaps which button is shown, and after a 300 ms delay either finishes or opens the
 * picker by itself. A broadcast receiver, registered in onResume and removed in onPause, catches
 * input method changes while the screen is visible. finishWithResult picks the result code from
 * the activity stack. The allowImeCheck flag links openImeSettings to the next onResume, so the
 * warning dialog appears only right after a trip to settings that left the keyboard disabled.
 */
package com.app.inputmethod

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable

import androidx.core.content.ContextCompat

import app.keyboard.stats.StatisticsReporter
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.util.sound.SoundPlayer
import com.app.common.util.ActivityStack
import app.util.AdLogger
import app.ime.common.util.DensityUtils
import app.util3.NumberParser as NumberUtils
import app.util2.orNewList as orEmptyList
import app.ime.guide.GuideRouter
import com.app.guide.ime.popup.ImeTipPopup
import app.chat.ui.binding.ImeChooseBinding as ActivityImeChooseBinding
import keyboard.popup.ImeChecker
import app.config.model.PollingManager
import app.config.model.SplashConfig as PreProcessConfig
import app.keyboard.util.ViewClickHelper
import com.app.widget.dialog.WarningDialog
import app.toast.ToastUtil
import app.main.base.activity.BaseActivity
import ads.popad.ChooserLauncher
import ads.popad.HomeActivity
import app.common.view.click.ClickThrottle as CheckHelper

import com.qq.e.R

open class AccessibilitySettings : BaseActivity() {
    lateinit var binding: ActivityImeChooseBinding
    /**
     * Created in onCreate and used in every branch of onResume and in the receiver: it is either
     * shown over the finished state or attached to whichever button is the current step.
     */
    private var imeTipPopup: ImeTipPopup? = null

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from the settings screen that
         * openImeSettings opened.
         */
        const val REQUEST_CODE_IME_SETTINGS = 1101
        /**
         * Sent by finishWithResult when a HomeActivity is on the activity stack, which makes it
         * 201; otherwise RESULT_CODE_PLAIN, 200, is sent.
         */
        const val RESULT_CODE_RETURN_TO_PARENT = 200 + 1
        const val RESULT_CODE_PLAIN = 200

        /**
         * Holds the same action string that onResume registers through
         * Intent.ACTION_INPUT_METHOD_CHANGED; the receiver compares incoming intents against this
         * copy.
         */
        const val inputMethodChangedAction =
            "android.intent.action.INPUT_METHOD_CHANGED"
    }

    private fun openImeSettings() {
        val it1 = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
        // Cleared before launching so the next onResume knows it follows a settings visit;
        // onResume sets it back to true.
        allowImeCheck = false
        startActivityForResult(it1, REQUEST_CODE_IME_SETTINGS)
        GuideRouter.postImeChooseGuide()
    }

    private fun showImePickerFrom() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showInputMethodPicker()
    }

    open fun setupSlogan() {
        // 设置标语的高度
        val layoutParams = binding.pagSlogan.layoutParams
        // Sizes the animation view to the full screen height in pixels, as reported by
        // DensityUtils.
        layoutParams.height = DensityUtils.screenHeightPx(applicationContext)
        binding.pagSlogan.layoutParams = layoutParams
        // 播放动画
        binding.pagSlogan.setRepeatCount(1)
        binding.pagSlogan.setPath("assets://slogan_anim.pag")
        binding.pagSlogan.play()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImeChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupSlogan()

        imeTipPopup = ImeTipPopup(this)

        val enableButton = binding.imeEnableInput
        enableButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Throttle: if CheckHelper reports 600 ms since the last recorded tap, 600 <= 800
                // and the tap is dropped; at 900 ms it passes and recordClick stores the new time.
                // Views that implement Checkable are never throttled.
                val nowMillis = System.currentTimeMillis()
                // 800ms 内的重复点击忽略（Checkable 控件除外）
                if (CheckHelper.elapsedSince(enableButton, nowMillis) <= 800
                    && enableButton !is Checkable
                ) {
                    return
                }
                ViewClickHelper.recordClick(enableButton, nowMillis)
                // Enables the chooser before leaving for system settings; openImeSettings then
                // clears allowImeCheck and starts settings for a result.
                ChooserLauncher.setChooserEnabled(true)
                openImeSettings()
                StatisticsReporter.reportClick("Input_Set_1st", "Click")
                AnalyticsRegistry.instance.trackClick(view)
            }
        })

        val btnSwitchInput = binding.imeSwitchInput
        btnSwitchInput.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val nowMillis = System.currentTimeMillis()
                // Applies the same 800 ms throttle as the enable button, using the switch button's
                // own recorded time.
                if (CheckHelper.elapsedSince(btnSwitchInput, nowMillis) <= 800
                    && btnSwitchInput !is Checkable
                ) {
                    return
                }
                ViewClickHelper.recordClick(btnSwitchInput, nowMillis)
                showImePickerFrom()
                StatisticsReporter.reportClick("Input_Set_2nd", "Click")
                AnalyticsRegistry.instance.trackClick(view)
            }
        })

        // 关闭按钮
        binding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Closing goes through navigateToMain, which does nothing here unless a subclass
                // overrides it, and finishes without setting a result.
                navigateToMain()
                finish()
            }
        })


        // Registered once per instance and paired with the unregister in onDestroy.
        // settingsObserver is already set here because property initialisers run at construction,
        // before onCreate.
        contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS),
            false, settingsObserver
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        contentResolver.unregisterContentObserver(settingsObserver)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is active only while the
        // screen is resumed and is not registered twice.
        unregisterReceiver(inputMethodReceiver)
    }

    /**
     * Stays true except between openImeSettings and the onResume that follows it.
     */
    var allowImeCheck = true
    override fun onResume() {
        super.onResume()
        // Read before the reset, so only the first resume after a settings visit counts.
        val returnedFromSettings = !allowImeCheck
        allowImeCheck = true
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
        registerReceiver(inputMethodReceiver, filter)
        if (ImeChecker.isImeEnabled(this)) {
            // The keyboard is enabled now, so a warning left open from an earlier failed attempt
            // is dismissed.
            if (warningDialog!=null && warningDialog!!.isShowing) {
                warningDialog!!.dismiss()
            }
            // 已开启输入法
            val isSelected: Boolean = ImeChecker.isDefaultIme(this)
            binding.imeEnableInput.hide()
            // Enabled and default: both steps are done, so after 300 ms the screen reports
            // completion and finishes.
            if (isSelected) {
                binding.imeSwitchInput.hide()
                val imeTipPopup = imeTipPopup
                imeTipPopup?.show()
                binding.root.postDelayed(object : Runnable {
                    override fun run() {
                        StatisticsReporter.reportClick("Input_Set_2nd", "Finish")
                        finishWithResult()
                    }
                }, 300)
            } else {
                // Enabled but not default: the second step is shown, and the picker opens by
                // itself after 300 ms without a tap.
                binding.imeSwitchInput.show()
                val imeTipPopup = imeTipPopup
                imeTipPopup?.attachTo(binding.imeSwitchInput)
                binding.root.postDelayed(object : Runnable {
                    override fun run() {
                        showImePickerFrom()
                    }
                }, 300)
            }
        } else {
            // Not enabled: the first step is active, and the second stays dimmed until enabling
            // succeeds.
            binding.imeSwitchInput.dim()
            binding.imeEnableInput.show()
            val imeTipPopup = imeTipPopup
            imeTipPopup?.attachTo(binding.imeEnableInput)
            // Shown only after a return from settings with the keyboard still disabled, and not
            // while the dialog is already on screen, so ordinary resumes never show it.
            if (returnedFromSettings && warningDialog?.isShowing != true) {
                showWarningDialog()
            }
        }
    }

    /** Where the B route goes on from the wizard; the A route's launcher opens home from the result. */
    open fun navigateToMain() {}

    /**
     * Runs navigateToMain first, then scans every activity in ActivityStack. Any HomeActivity
     * makes the result 201, and none gives 200; both paths finish.
     */
    fun finishWithResult() {
        navigateToMain()
        var fromGuide = false
        for (activity in ActivityStack.instance.getActivities()) {
            if (activity is HomeActivity) {
                fromGuide = true
            }
        }
        if (fromGuide) {
            setResult(RESULT_CODE_RETURN_TO_PARENT)
            finish()
        } else {
            setResult(RESULT_CODE_PLAIN)
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    var warningDialog: WarningDialog? = null
    private fun showWarningDialog() {
        // The message is the app name followed by a fixed notice. The phrase highlighted below is
        // part of that literal, so indexOf always finds it and the span range stays within the
        // text.
        val message = getString(R.string.app_name) +
                "承诺不收集、不保存、不上传您的账号和密码等敏感信息，如系统提示输入法存在风险，请放心点击“确定”"
        val spannableString = SpannableString(message)

        val highlightColor = ContextCompat.getColor(this, com.velnofen.ad.R.color.textColor_10)
        val startIndex = message.indexOf("请放心点击“确定”")
        val endIndex = startIndex + "请放心点击“确定”".length
        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Built once and cached in warningDialog, so later calls show the same instance again;
        // onResume also uses this field to dismiss it.
        if (warningDialog == null) {
            warningDialog = WarningDialog.builder(this)
                .setTitle("温馨提示")
                .setMessage(spannableString)
                .setSingleButton()

                .setPositiveButtonText(getString(com.syvadex.lovechat.R.string.ime_active_now))
                .setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface) {
                        // If the dialog is dismissed while the keyboard is still disabled, an
                        // audio prompt is scheduled 150 ms later; if the keyboard was enabled in
                        // the meantime, nothing plays.
                        if (!ImeChecker.isImeEnabled(this@AccessibilitySettings)) {
                            binding.root.postDelayed(object : Runnable {
                                override fun run() {
                                    val soundPlayer = SoundPlayer
                                    soundPlayer.play(
                                        this@AccessibilitySettings,
                                        com.syvadex.lovechat.R.raw.ime_choose_step1,
                                        3,
                                        3000
                                    )
                                }
                            }, 150)
                        }
                    }
                })
                .setPositiveClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        StatisticsReporter.reportClick("Input_ReSet", "")
                        // Goes back to settings through openImeSettings, which clears
                        // allowImeCheck again, so a second failed attempt shows this dialog again
                        // on resume.
                        openImeSettings()
                    }
                })
                .create(false)
        }
        warningDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return that left the keyboard disabled consults the remote config; a successful
        // return just reports and lets onResume handle the next step.
        if (requestCode == REQUEST_CODE_IME_SETTINGS) {
            if (!ImeChecker.isImeEnabled(this)) {
                val allowRules = PollingManager.getConfig()?.items?.preProcessConfig
                // Uses the first config entry when the list is non-empty and
                // CheckHelper.lastIndexOf gives 0 or more; otherwise it builds a default config
                // through reflection.
                val config = if (allowRules.orEmptyList().isNotEmpty()
                    && CheckHelper.lastIndexOf(allowRules) >= 0
                ) {
                    allowRules?.get(0) as PreProcessConfig
                } else {
                    PreProcessConfig::class.java.newInstance() // 默认值
                }

                val parsedRule = config.enterHomepageRules
                val ruleValue = NumberUtils.parseRadix(parsedRule, 2)

                // When the rule parsed in radix 2 equals 1, the screen finishes even though the
                // keyboard was not enabled; any other value keeps the user on this screen.
                if (ruleValue == 1) {
                    // 关闭当前 Activity
                    finishWithResult()
                }
            } else {
                StatisticsReporter.reportClick("Input_Set_1st", "Finish")
            }
        }
    }

    /**
     * Registered on the enabled input methods secure setting in onCreate and released in
     * onDestroy.
     */
    private val settingsObserver: PermissionHost = PermissionHost()

    private val inputMethodReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter already limits delivery to this action; this check ignores any other
            // intent that reaches onReceive.
            if (inputMethodChangedAction == intent.action) {
                val logger = AdLogger.get()
                logger.log("ImeChooseActivity", "InputMethod change receive")
                // Follows the same completion path as onResume's enabled-and-default branch, plus
                // an immediate activity log before finishing.
                if (ImeChecker.isDefaultIme(this@AccessibilitySettings)) {
                    logger.log(
                        "ImeChooseActivity",
                        "InputMethod change isDefaultIme"
                    )
                    binding.imeSwitchInput.hide()
                    val imeTipPopup = imeTipPopup
                    imeTipPopup?.show()
                    binding.root.postDelayed(object : Runnable {
                        override fun run() {
                            StatisticsReporter.reportClick("Input_Set_2nd", "Finish")
                            StatisticsReporter.reportActivityLogImmediately2("Target", "", 0)
                            finishWithResult()
                        }
                    }, 300)
                } else {
                    // A switch to some other input method only shows a toast naming this app and
                    // asking the user to choose it; the screen stays open.
                    ToastUtil.show(
                        this@AccessibilitySettings,
                        "请选择${getString(R.string.app_name)}"
                    )
                }
            }
        }
    }
}
