/*
 * Receives one non-null ad material, or an error without details.
 */
package app.ad.callback

import ad.mediation.waterfall.loader.AdData

interface MaterialListener {
    fun onMaterialReceived(material: AdData)

    fun onError()
}
