/*
 * Callbacks for one ad's lifecycle: start, material load or failure, show, click, error and
 * timeout.
 */
package app.ad.callback

import ad.mediation.waterfall.loader.AdData

interface AdEventListener {
    fun onAdStart()

    fun onAdFailed(message: String?)

    fun onAdShow()

    fun onMaterialLoaded(material: AdData?)

    fun onMaterialFailed(material: AdData?)

    fun onAdClick()

    fun onError()

    fun onTimeout()
}
