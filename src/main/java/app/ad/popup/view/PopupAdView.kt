package app.ad.popup.view

import android.app.Activity
import ad.mediation.waterfall.loader.AdData
import app.ads.union.sdk.view.AdViewBinder
import app.ads.union.sdk.view.AdViewConfig
import app.ui.base.dialog.PopupAdDialog

/** The popup showing a feed ad. */
class PopupAdView(private val activity: Activity, private val ad: AdData) : PopupAdDialog(activity) {
    override fun bindAd() {
        val config = AdViewConfig()
        config.context = activity
        config.viewTypes = intArrayOf(1, 8)
        AdViewBinder.bind(adContainer, ad, config, null)
    }
}
