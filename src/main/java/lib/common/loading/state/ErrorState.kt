package lib.common.loading.state

/**
 * What a loading view shows in its error state: [type] of error, [viewId] -1 when the view offers
 * its own back button (the page has no title bar), and the message ([msg] empty: the default one).
 */
class ErrorState(val type: Int, val viewId: Int, val msg: String)
