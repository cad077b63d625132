package com.velnofen.xmlog.utils

import android.app.Application
import com.xm.xmcommon.interfaces.IAttributionInfoListener
import device.oaid.OaidHelper

/**
 * The device's OAID, asked of the MSA SDK (OaidHelper) when the log SDK starts. Attribution itself
 * comes from the maker's servers, which are not reached from here.
 */
class OaidManager {
    companion object {
        @Volatile
        var oaid: String = ""
            private set

        fun init(app: Application, attributionInfoListener: IAttributionInfoListener?) {
            OaidHelper().getDeviceIds(app) { isSupport, supplier ->
                if (isSupport && supplier != null) oaid = supplier.oaid.orEmpty()
            }
        }
    }
}
