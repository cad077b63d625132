package app.common.account.vip.api

import app.api.ApiResponse
import app.net.http.HttpRequest
import app.net.http.Marker
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param

/** Ends the account's continuous-monthly VIP contract (VIP page user card, subscription management). */
interface UnsubscribeApi : Marker {
    @HOSTURL(domain = "native")
    @POST(dataType = UnsubscribeResponse::class, uri = "?service=App.Vip.Unsubscribe")
    fun unsubscribe(@Param("id") id: String, callback: HttpRequest.Callback?): HttpRequest

    class UnsubscribeResponse : ApiResponse<Any>()
}
