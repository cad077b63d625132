/*
 * Shows a native ad card on the mine screen, built on ExtAdMaterialView with the
 * adv_material_view_mine layout. loadAd asks AdHelper for an ad, passing a weak reference to this
 * view and a flag from isQidInCleanText. The base class then drives bindAdInfo and the lifecycle
 * callbacks overridden here. bindAdInfo fills the title and source text, wires a throttled
 * close-button click and starts the PAG button animation. A click stores the time under pageType
 * in MmkvStore and then runs onAdLoaded, which collapses lay_ad_content with an animated
 * transition; onAdClosed shows it again.
 */
package ad.material.mine

import android.content.Context
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.keyboard.stats.report.event.click.AnalyticsRegistry
import app.util2.MmkvStore
import app.vip.dialog.ChannelInfo
import com.velnofen.ad.widget.ExtAdMaterialView
import com.velnofen.inputmethod.mine.R
import com.xm.xmcommon.XMParam
import app.adsdk.core.material.media.MaterialMediaHolder
import app.adsdk.core.material.media.MaterialMediaView
import app.common.view.click.ClickThrottle
import ad.popup.AdHelper
import ad.popup.AdSettingManager
import app.keyboard.util.ViewClickHelper
import ad.mediation.waterfall.loader.AdData
import org.libpag.PAGView
import java.lang.ref.WeakReference

open class MineMaterialAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExtAdMaterialView(context, attrs, defStyleAttr) {

    /**
     * Chooses the path in loadAd: false here selects showCachedAd, and a subclass returning true
     * gets showAdIgnoringControl instead.
     */
    open fun isPreloadEnabled(): Boolean {
        return false
    }

    /**
     * True when no source qid is set and the channel's clean text contains the clean app qid.
     */
    private fun isQidInCleanText(): Boolean {
        // Any exception from the parameter or channel lookups is swallowed, so a failure gives
        // false. Example: empty source qid, clean text "x42y" and clean qid "42" gives true, while
        // a non-empty source qid gives false without reading the channel text.
        try {
            val appSrcQid = XMParam.getSrcqid()
            val appQid = XMParam.getCleanAppQid()
            if (TextUtils.isEmpty(appSrcQid)) {
                val cleanText = ChannelInfo.cleanText()
                // The emptiness check on appQid matters because contains with an empty string
                // matches any text, which would make the result true for every channel.
                if (cleanText != null && cleanText.isNotEmpty() && !TextUtils.isEmpty(appQid) && !TextUtils.isEmpty(
                        cleanText
                    )
                ) {
                    return cleanText.contains(appQid, ignoreCase = false)
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * Shows tv_recomand only while the ad setting is open; nothing in this class reruns it, so
     * call it again after that setting changes.
     */
    fun updateRecommendVisibility() {
        val tvRecommend = findViewById<TextView>(R.id.tv_recomand)
        if (AdSettingManager.isAdSettingOpen()) {
            tvRecommend.visibility = VISIBLE
        } else {
            tvRecommend.visibility = GONE
        }
    }

    /**
     * pgtype and gametype pass through unchanged, and the weak reference lets AdHelper hold this
     * view without keeping it alive.
     */
    fun loadAd(pgtype: String, gametype: String) {
        if (isPreloadEnabled()) {
            AdHelper.showAdIgnoringControl(
                pgtype,
                gametype,
                WeakReference(this),
                isQidInCleanText()
            )
        } else {
            AdHelper.showCachedAd(pgtype, gametype, WeakReference(this), isQidInCleanText())
        }
    }

    /**
     * beginDelayedTransition must run before the visibility change so that the change is animated
     * across the root view.
     */
    override fun onAdLoaded() {
        if (rootView != null) {
            TransitionManager.beginDelayedTransition(rootView as ViewGroup)
        }
        findViewById<RelativeLayout>(R.id.lay_ad_content).visibility = View.GONE
    }

    override fun onAdClosed() {
        if (rootView != null) {
            val transition: Transition = AutoTransition()
            TransitionManager.beginDelayedTransition(rootView as ViewGroup, transition)

        }
        findViewById<RelativeLayout>(R.id.lay_ad_content).visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.adv_material_view_mine
    }

    /**
     * Goes to the base getMediaView directly; calling getMediaView here would return mediaView and
     * recurse without end.
     */
    private val superMediaView: MaterialMediaView
        get() = super.getMediaView()

    /**
     * Wraps the base media view: every bound media holder gets aspect ratio 3 before delegating,
     * and the label image comes from this layout's adv_label_preview.
     */
    private val mediaView: MaterialMediaView = object : MaterialMediaView {
        override fun bindMedia(type: Int, holder: MaterialMediaHolder?, adData: AdData?) {
            val superMediaView = superMediaView
            holder?.aspectRatio = 3f
            superMediaView?.bindMedia(type, holder, adData)
        }

        override fun getLabelView(): ImageView {
            return findViewById<View>(R.id.adv_label_preview) as ImageView
        }

        override fun getRoot(): View? {
            val superMediaView = superMediaView
            return superMediaView?.root
        }
    }

    override fun getMediaView(): MaterialMediaView {
        return mediaView
    }

    /**
     * Runs the failure callback once inflation ends; here it does nothing, but a subclass that
     * overrides onAdFailed is called at this point.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.onAdFailed()
    }

    override fun onAdFailed() {
    }

    override fun bindAdInfo(adInfo: AdData?, pageType: String) {
        // A null adInfo returns before the base binding, so the view keeps whatever it showed
        // before.
        if (adInfo == null) return
        super.bindAdInfo(adInfo, pageType)

        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.visibility = View.VISIBLE

        findViewById<TextView>(R.id.adv_title_c_view).text = adInfo.title
        findViewById<TextView>(R.id.tv_source).text = adInfo.desc

        // 统一点击防抖处理
        ivClose.setOnClickListener { v ->
            val currentTime = System.currentTimeMillis()
            val elapsed = ClickThrottle.lastClickTime(ivClose, currentTime)

            // A click passes when the throttle value for this view exceeds 800 ms, or when the
            // view is Checkable; passing clicks record the time, run onAdClicked and report to
            // analytics, in that order.
            if (elapsed > 800L || ivClose is Checkable) {
                ViewClickHelper.recordClick(ivClose, currentTime)
                this.onAdClicked()
                AnalyticsRegistry.trackClick(v)
            }
        }

        // The animation is set inside post so it runs on a later UI pass; a missing ad_btn_anim
        // view skips it.
        findViewById<PAGView>(R.id.ad_btn_anim)?.apply {
            post(object : Runnable {
                override fun run() {
                    this@apply.path = "assets://download_small_anim.pag"
                    this@apply.setRepeatCount(-1)
                    this@apply.play()
                }
            })
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()

        // Keyed by this view's pageType, so each page type keeps only its latest click time.
        MmkvStore.put(this.pageType, System.currentTimeMillis())

        // Collapses the content layout with the same transition used for a loaded ad.
        this.onAdLoaded()
    }
}
