/*
 * Declares the POST request for the notice list. ServiceLocator supplies a proxy that builds the
 * HttpRequest, and the reply parses into NoticeResponse, a list of Notice.
 */
package app.vip.message

import app.api.ApiResponse
import app.net.http.Marker
import app.net.http.HttpRequest
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.velnofen.inputmethod.user.message.Notice

interface NoticeApi : Marker {

    @HOSTURL(domain = "native")
    @POST(dataType = NoticeResponse::class, uri = "?service=App.Tools.GetMessage")
    fun fetchNotices(observer: HttpRequest.Observer?): HttpRequest

    class NoticeResponse : ApiResponse<ArrayList<Notice>>() {

    }

}
