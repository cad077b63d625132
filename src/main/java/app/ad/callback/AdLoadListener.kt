/*
 * Reports material loading: one view loaded, a source's materials ready, failure, and completion.
 */
package app.ad.callback

import ad.mediation.waterfall.loader.AdError2
import ad.mediation.waterfall.loader.AdPlayError
import ad.mediation.waterfall.loader.AdSource
import ad.mediation.waterfall.loader.ViewMode

//素材通知回调
interface AdLoadListener {
    fun onMaterialLoaded(viewMode: ViewMode?)

    fun onMaterialsReady(source: AdSource?)

    /**
     * Both errors default to null, so callers can pass either one alone.
     */
    fun onLoadFailed(error: AdError2? = null, playError: AdPlayError? = null)

    fun onComplete()
}
