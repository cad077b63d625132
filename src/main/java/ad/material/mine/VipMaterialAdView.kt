/*
 * Shows a native ad card on the VIP settings screen with the same layout and card behaviour as the
 * mine-screen view, but without a preload switch or qid check. An ad is requested for page and
 * game type vipset as soon as inflation finishes, by way of onAdFailed, and again each time
 * onAdFailed is called. bindAdInfo fills the title and source, wires a throttled close-button
 * click and starts the PAG animation. A click stores the time under pageType and collapses
 * lay_ad_content, which onAdClosed shows again.
 */
package ad.material.mine

import android.content.Context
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
import com.velnofen.ad.widget.ExtAdMaterialView
import com.velnofen.inputmethod.mine.R
import app.adsdk.core.material.media.MaterialMediaHolder
import app.adsdk.core.material.media.MaterialMediaView
import app.common.view.click.ClickThrottle
import ad.popup.AdHelper
import ad.popup.AdSettingManager
import app.keyboard.util.ViewClickHelper
import ad.mediation.waterfall.loader.AdData
import org.libpag.PAGView
import java.lang.ref.WeakReference

open class VipMaterialAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExtAdMaterialView(context, attrs, defStyleAttr) {

    /**
     * tv_recomand is visible only while the ad setting is open; call this again after that setting
     * changes.
     */
    fun updateRecommendVisibility() {
        findViewById<TextView>(R.id.tv_recomand).apply {
            if (AdSettingManager.isAdSettingOpen()) {
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * The transition must begin before the visibility change so that hiding lay_ad_content is
     * animated.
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
     * Calls the base getMediaView directly, because getMediaView on this class returns mediaView
     * and would recurse.
     */
    private val superMediaView: MaterialMediaView
        get() = super.getMediaView()

    /**
     * Every bound media holder is forced to aspect ratio 3 before the base view binds it; the
     * label image is taken from adv_label_preview.
     */
    private val mediaView: MaterialMediaView = object : MaterialMediaView {
        override fun bindMedia(type: Int, holder: MaterialMediaHolder?, adData: AdData?) {
            val mediaView = superMediaView
            holder?.aspectRatio = 3f
            mediaView?.bindMedia(type, holder, adData)
        }

        override fun getLabelView(): ImageView {
            return findViewById(R.id.adv_label_preview)
        }

        override fun getRoot(): View? {
            val mediaView = superMediaView
            return mediaView?.root
        }
    }

    override fun getMediaView(): MaterialMediaView {
        return mediaView
    }

    /**
     * The end of inflation triggers the first ad request through onAdFailed.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.onAdFailed()
    }

    override fun onAdFailed() {
        // Each call starts a new vipset request holding this view only weakly, so the request
        // cannot keep a detached view alive.
        AdHelper.showAd("vipset", "vipset", WeakReference(this))
    }

    override fun bindAdInfo(adInfo: AdData?, pageType: String) {
        // A null adInfo leaves the previous binding in place.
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

            // Only clicks whose throttle value for this view exceeds 800 ms, or clicks on a
            // Checkable view, record the time, run onAdClicked and report analytics.
            if (elapsed > 800L || ivClose is Checkable) {
                ViewClickHelper.recordClick(ivClose, currentTime)
                this.onAdClicked()
                AnalyticsRegistry.trackClick(v)
            }
        }

        // Posted so the animation starts on a later UI pass; it is skipped when ad_btn_anim is
        // absent.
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

        // Stores the click time under this view's pageType, replacing any earlier value.
        MmkvStore.put(this.pageType, System.currentTimeMillis())

        // Reuses onAdLoaded to collapse the content layout after a click.
        this.onAdLoaded()
    }
}
