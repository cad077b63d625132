/*
 * Empty open callbacks, so subclasses override only what they need: material placed at a position,
 * embedded material loaded, loading failed.
 */
package app.ad.callback

import ad.mediation.waterfall.loader.AdData
import ad.mediation.waterfall.loader.AdError2
import com.velnofen.ad.widget.ExtAdMaterialView as MaterialView

open class AdListenerAdapter {
    open fun onMaterialPositioned(frameLayout: MaterialView?, position: Int) {}

    open fun onEmbeddedMaterialLoaded(iEmbeddedMaterial: AdData?) {}

    open fun onLoadMaterialFailed(loadMaterialError: AdError2?) {}
}
