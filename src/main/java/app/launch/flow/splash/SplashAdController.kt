package app.launch.flow.splash

import ad.popup.AdHelper as AdDisplayLauncher
import app.ime.ad.listener.AdLoadListener
import app.ad.callback.AdEventReporter
import app.ad.callback.AdShowCallback
import ads.popad.HomeActivity
import ads.popad.PopAdHelper
import app.user.session.UserManager
import app.util3.DateUtils2

open class SplashAdController : HomeActivity() {

    override fun loadAd(listener: AdLoadListener) {
        val lastLoginMillis = UserManager.getLoginExpireMillis()
        // Formatting to minutes drops seconds before daysSince parses the same pattern back.
        val lastLoginDateStr = DateUtils2.formatMillis(
            lastLoginMillis,
            "yyyy-MM-dd HH:mm"
        )
        val elapsedDays = DateUtils2.daysSince(
            lastLoginDateStr,
            "yyyy-MM-dd HH:mm"
        )
        // A non-positive timestamp never shows the guide; 4 or more elapsed days shows the guide
        // and skips the popup ad.
        if (lastLoginMillis > 0 && elapsedDays >= 4) {
            showGuide()
        } else if (PopAdHelper.canShowPopAd()) {
            AdDisplayLauncher.showPopupAd(
                this,
                object : AdShowCallback {
                    override fun onShow() {
                        AdEventReporter.reportShow(this)
                        // Runs only once the ad is actually shown, not on close or error.
                        isFirstTab
                    }

                    override fun onClose() {
                        AdEventReporter.reportClose(this)
                    }

                    override fun onError() {
                        AdEventReporter.reportError(this)
                    }
                }
            )
        }
    }
}
