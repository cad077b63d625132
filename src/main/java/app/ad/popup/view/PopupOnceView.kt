package app.ad.popup.view

import android.app.Activity
import ad.mediation.waterfall.loader.AdInfo
import app.ui.base.dialog.PopupAdDialog
import com.valsanor.bbb.e.mediation.source.Material

/** The popup showing an interstitial ad once. */
class PopupOnceView(activity: Activity, private val ad: AdInfo) : PopupAdDialog(activity) {
    override fun bindAd() {
        (ad as? Material)?.setAdContainer(adContainer)
    }
}
