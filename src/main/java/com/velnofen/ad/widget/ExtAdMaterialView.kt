/*
 * Provides an abstract ad view that holds one AdData item, its corner radii and a page type, and
 * passes host pause and resume on to that item. Attaching to a window registers a lifecycle
 * observer on the host activity. Detaching pauses the material, drops it and removes the observer.
 * Clicks land on this view, which hands the caller's listener to PopupDispatcher.post. The onAd*
 * hooks are empty here.
 */
package com.velnofen.ad.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ad.mediation.waterfall.loader.AdData
import ad.popup.common.thread.PopupDispatcher
import com.velnofen.ad.R
import ad.mediation.waterfall.core.view.BaseAdView

abstract class ExtAdMaterialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAdView(context, attrs, defStyleAttr), View.OnClickListener {

    // Material type whose video is paused and resumed with the host lifecycle
    private val materialType = 5

    /**
     * Set by bindAdInfo and cleared on detach; every call on it uses a safe call, so with no item,
     * pause, resume and release do nothing.
     */
    var adMaterial: AdData? = null

    var onclickListener: View.OnClickListener? = null

    var guideRatioA = 0F

    var guideRatioB = 0F

    /**
     * Corner radii in dp, ordered left-top, right-top, right-bottom, left-bottom; filled from XML
     * in init or by setRadius.
     */
    open val radiusDpArray: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)

    var pageType = ""

    private val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            resumeMaterial()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            pauseMaterial()
        }
    }

    init {
        initAttrs(attrs)
    }

    /**
     * Only stores the item and page type; it neither calls an onAd* hook nor resumes the material.
     */
    open fun bindAdInfo(adInfo: AdData?, pageType: String = "") {
        adMaterial = adInfo
        this.pageType = pageType
    }

    open fun onAdLoaded() {}

    open fun onAdClosed() {}

    open fun onAdExposed() {}

    open fun onAdFailed() {}

    open fun onAdClicked() {}

    fun initAttrs(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtAdMaterialView)
        val radiusXml: Float = ta.getFloat(R.styleable.ExtAdMaterialView_ext_radius, 0f)
        // A positive ext_radius sets all four corners, so 8 gives [8, 8, 8, 8]; the per-corner and
        // guide ratio attributes are then not read, and both ratios stay 0.
        if (radiusXml > 0) {
            radiusDpArray[0] = radiusXml
            radiusDpArray[1] = radiusXml
            radiusDpArray[2] = radiusXml
            radiusDpArray[3] = radiusXml
        } else {
            radiusDpArray[0] = ta.getFloat(R.styleable.ExtAdMaterialView_ext_ad_lt_radius, 0f)
            radiusDpArray[1] = ta.getFloat(R.styleable.ExtAdMaterialView_ext_ad_rt_radius, 0f)
            radiusDpArray[2] = ta.getFloat(R.styleable.ExtAdMaterialView_ext_ad_rb_radius, 0f)
            radiusDpArray[3] = ta.getFloat(R.styleable.ExtAdMaterialView_ext_ad_lb_radius, 0f)
            guideRatioA = ta.getFloat(R.styleable.ExtAdMaterialView_ext_vip_guide_ratioA, 0f)
            guideRatioB = ta.getFloat(R.styleable.ExtAdMaterialView_ext_vip_guide_ratioB, 0f)
        }
        ta.recycle()
    }


    /**
     * Destroys the item but keeps the reference in adMaterial.
     */
    fun releaseAdMaterial() {
        adMaterial?.onDestroy()
    }

    /**
     * Unnamed corners reset to 0, so setRadius(rbRadius = 4f) gives [0, 0, 4, 0].
     */
    fun setRadius(
        ltRadius: Float = 0f, rtRadius: Float = 0f, rbRadius: Float = 0f, lbRadius: Float = 0f
    ) {
        radiusDpArray[0] = ltRadius
        radiusDpArray[1] = rtRadius
        radiusDpArray[2] = rbRadius
        radiusDpArray[3] = lbRadius
    }

    private fun registerLifecycleObserver() {
        // Registers only when the context is the activity itself; a view built with a wrapped
        // context gets no pause or resume calls.
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.addObserver(lifecycleObserver)
        }
    }

    private fun removeObserver() {
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.removeObserver(lifecycleObserver)
        }
    }

    fun resumeMaterial() {
        if (adMaterial?.getMaterialType() == materialType) {
            adMaterial?.onResume()
        }
    }

    /**
     * Only material of type 5 is paused, and its video is paused before the item's own onPause.
     */
    fun pauseMaterial() {
        if (adMaterial?.getMaterialType() == materialType) {
            adMaterial?.pauseVideo()
            adMaterial?.onPause()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerLifecycleObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pause runs before adMaterial is cleared because pauseMaterial reads it; after clearing,
        // lifecycle events find no item.
        pauseMaterial()
        adMaterial = null
        removeObserver()
    }

    override fun onClick(v: View?) {
        // The listener is read inside the posted block, so whichever listener is set when the
        // block runs is the one called.
        PopupDispatcher.post {
            onclickListener?.onClick(v)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // This view stays the registered listener even when l is null, so the view remains
        // clickable and onClick then calls nothing.
        super.setOnClickListener(this)
        this.onclickListener = l
    }
}
