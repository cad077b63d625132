/*
 * Copies the HEGUI_CHANNEL and HEGUI_RECORD values from the inherited params map into companion
 * fields when loadChannelInfo runs, after the base load, so the static accessors can read them
 * without an instance.
 */
package app.vip.dialog

import app.base.config.AdConfigBase

class ChannelInfo : AdConfigBase() {
    override fun resetState() {
        super.resetState()
    }

    override fun loadChannelInfo() {
        super.loadChannelInfo()
        // A null params map gives empty strings for both fields.
        channel = if (params != null) params!!["HEGUI_CHANNEL"] else ""
        record = if (params != null) params!!["HEGUI_RECORD"] else ""
    }

    override fun release() {
        super.release()
    }

    companion object {
        var channel: String? = ""
        var record: String? = ""
        @JvmStatic fun icpRecordNumber() = record
        /** The compliance channel text (HEGUI_CHANNEL) the ad views match the app qid against. */
        @JvmStatic fun cleanText() = channel
    }
}
