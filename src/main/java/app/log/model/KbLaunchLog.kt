package app.log.model

/** One keyboard launch, as KbLaunchLogger records it. */
class KbLaunchLog {
    var kbatchid: String? = null
    var status: String? = null
    var appName: String? = null
    var counts: String? = null
}
