package com.velnofen.ad

/**
 * The app's default ad config (assets/adConfig.json): for each page type, its ad type and the
 * network ad units to load, with their weights.
 */
class AdDefaultConfigBean {
    var update: String? = null
    var configs: List<NewConfig>? = null

    class NewConfig {
        var pgtype: String? = null
        var type: String? = null
        var ids: List<IdConfig>? = null
    }

    class IdConfig {
        var adsrc: String = ""
        var adId: String = ""
        var weight: Int = 0
    }
}
