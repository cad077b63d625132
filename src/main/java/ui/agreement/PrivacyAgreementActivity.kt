/*
 * Shows a consent screen whose two text blocks carry bold, theme-coloured, clickable document
 * titles, with an agree button and a cancel button. Clicks on either button are ignored if the
 * previous one came within 800 ms. Agreeing runs onConfirmAgree, then onAgree: the confirmation
 * report is sent, every registered module is loaded, the click statistic is recorded, result 300
 * is set, the activity finishes, and a new-user log is uploaded. Cancel just finishes. The
 * themeColor resource is shared by all three highlight methods.
 */
package ui.agreement

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import app.base.module.ModuleManager
import app.util3.ListUtils
import app.common.view.click.ClickThrottle
import app.log.upload.LogUploader
import app.main.core.service.agree.ConfirmAgreeReporter
import app.keyboard.stats.StatisticsReporter
import app.keyboard.stats.report.event.click.AnalyticsRegistry as ClickTracker
import app.main.base.activity.BaseActivity
import app.chat.ui.binding.RequestPermissionBinding
import app.onboarding.dialog.AgreementSpan
import app.onboarding.dialog.PrivacyPolicySpan2
import app.keyboard.util.ViewClickHelper
import com.velnofen.ad.R
import org.json.JSONObject
import unnamed.ChildPrivacySpan

open class PrivacyAgreementActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RequestPermissionBinding
    /**
     * A colour resource id, not a colour value. The colour spans resolve it with
     * ContextCompat.getColor, and the clickable spans receive the raw id.
     */
    open var themeColor = R.color.themeColor

    companion object {
        // 结果码常量
        const val RESULT_CODE_AGREED = 300
    }

    /**
     * LinkMovementMethod is what routes taps to the clickable spans; without it the titles look
     * styled but do nothing.
     */
    private fun setupAgreementSpans() {
        val agreementContent = resources.getString(com.syvadex.lovechat.R.string.agreementContent1)
        val spanableInfo = SpannableString(agreementContent)

        highlightPrivacyPolicy(spanableInfo)
        highlightUserAgreement(spanableInfo)

        binding.pagerBinding.agreementContent.movementMethod = LinkMovementMethod.getInstance()
        binding.pagerBinding.agreementContent.text = spanableInfo


        val agreementContent4 = resources.getString(com.syvadex.lovechat.R.string.agreementContent2)
        val spanableInfo2 = SpannableString(agreementContent4)
        highlightChildPrivacy(spanableInfo2)
        binding.pagerBinding.agreementContent4.movementMethod = LinkMovementMethod.getInstance()
        binding.pagerBinding.agreementContent4.text = spanableInfo2
    }

    private fun highlightUserAgreement(spanableInfo: SpannableString) {
        val fullText = spanableInfo.toString()
        val lastPart = "《用户服务协议》"
        // The resource must contain the exact bracketed title, or indexOf gives -1 and setSpan
        // throws. Only the first occurrence is styled. For example, in "请阅读《用户服务协议》" the range is
        // 3 to 3+8=11.
        val startIndex2 = fullText.indexOf(lastPart)

        // Colour, bold and click spans all cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE leaves
        // text inserted at either edge unstyled.
        spanableInfo.setSpan(

            ForegroundColorSpan(ContextCompat.getColor(this, themeColor)),
            startIndex2,
            startIndex2 + lastPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // 设置粗体
        spanableInfo.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex2,
            startIndex2 + lastPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置可点击事件
        spanableInfo.setSpan(
            AgreementSpan().apply {
                colorRes = themeColor
            },
            startIndex2,
            startIndex2 + lastPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun highlightPrivacyPolicy(spanableInfo: SpannableString) {
        val fullText = spanableInfo.toString()
        val midPart = "《隐私政策》"
        // The title is 6 characters, brackets included, so the span ends at startIndex+6.
        val startIndex = fullText.indexOf(midPart)


        spanableInfo.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, themeColor)),
            startIndex,
            startIndex + midPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )




        // 设置粗体
        spanableInfo.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + midPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置可点击事件
        spanableInfo.setSpan(
            PrivacyPolicySpan2().apply {
                colorResId = themeColor
            },
            startIndex,
            startIndex + midPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    private fun highlightChildPrivacy(spanableInfo: SpannableString) {
        val fullText = spanableInfo.toString()
        val lastPart = "《儿童个人信息保护协议》"
        // The title is 12 characters, brackets included, so the span ends at startIndex3+12.
        val startIndex3 = fullText.indexOf(lastPart)

        spanableInfo.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, themeColor)),
            startIndex3,
            startIndex3 + lastPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )



        // 设置粗体
        spanableInfo.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex3,
            startIndex3 + lastPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置可点击事件
        spanableInfo.setSpan(
            ChildPrivacySpan().apply {
                colorRes = themeColor
            },
            startIndex3,
            startIndex3 + lastPart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    private fun setupViews() {
        setupAgreementSpans()
        binding.pagerBinding.root.visibility = View.VISIBLE

        // 800 毫秒内的重复点击不处理（Checkable 控件除外）
        val agreeButton = binding.rpPermissionAgree
        // The click runs only if more than 800 ms have passed since the recorded time, or if the
        // view is Checkable. The time is stored before acting, so with clicks at t and t+500 the
        // second is dropped.
        agreeButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(agreeButton, currentTimeMillis) > 800L || agreeButton is Checkable) {
                ViewClickHelper.setLastClickTime(agreeButton, currentTimeMillis)
                onConfirmAgree()
                ClickTracker.trackViewClick(it)
            }
        }

        val cancelButton = binding.rpCancle
        // No setResult here, so the caller gets the default cancelled result.
        cancelButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (ClickThrottle.elapsedSinceLastClick(cancelButton, currentTimeMillis) > 800L || cancelButton is Checkable) {
                ViewClickHelper.setLastClickTime(cancelButton, currentTimeMillis)
                finish()
                ClickTracker.trackViewClick(it)
            }
        }
    }

    /**
     * Uploads {"type":"newuser"}. Any exception is printed and swallowed, so the agree flow is not
     * interrupted.
     */
    private fun reportNewUser() {
        try {
            val obj = JSONObject()
            obj.put("type", "newuser")
            val jsonString = obj.toString()
            LogUploader.upload(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Result 300 tells the caller consent was given.
     */
    override fun onAgreed() {
        setResult(RESULT_CODE_AGREED)
        finish()
    }
    /**
     * Any result from a launched activity is reduced to 200 or 201 and passed on as this activity
     * finishes. For example, a child returning 0 yields 201.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 200) {
            setResult(200)
        }else{
            setResult(201)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, which reads it throughout.
        binding = RequestPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    open fun exit() {
        finish()
    }




    /**
     * finish() inside onAgreed does not return early, so reportNewUser still runs after the result
     * is set.
     */
    open fun onAgree() {
        runModuleCallbacks()
        StatisticsReporter.reportClick("Pop_Agreement", "Agree")

        onAgreed()
        reportNewUser()
    }
    /**
     * Calls load() on every module at the time of agreement, in list order, with the count taken
     * from ListUtils.size.
     */
    open fun runModuleCallbacks() {
        val moduleManager = ModuleManager.getInstance()
        val moduleList = moduleManager.getModules()
        val listSize: Int = ListUtils.size(moduleList)

        for (i in 0 until listSize) {
            val module = moduleList[i]
            module.load()
        }

    }
    /**
     * Entry point for the agree button; the confirmation report is sent before any of onAgree's
     * steps.
     */
    fun onConfirmAgree() {
        ConfirmAgreeReporter.report()
        onAgree()
    }
}
