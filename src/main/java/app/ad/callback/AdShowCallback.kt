package app.ad.callback

/** What happened to an ad that was asked to show; every step is optional. */
interface AdShowCallback {
    fun onShow() {}
    fun onClose() {}
    fun onError() {}
}
