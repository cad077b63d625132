/*
 * Declares three POST endpoints of the lover service on the "native" host, each selected by a
 * service query in the uri. Each method takes a Callback and returns an HttpRequest. The nested
 * classes fix ApiResponse to a concrete bean type, so the annotations can name them as dataType.
 */
package app.lover.api

import app.api.ApiResponse
import app.net.http.HttpRequest
import app.net.http.HttpRequest.Callback
import app.net.http.Marker
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param
import com.velnofen.inputmethod.bean.CheesyLoveChatListBean
import com.velnofen.inputmethod.bean.MethodInfoBean
import com.velnofen.inputmethod.bean.MethodListBean

interface LoverApi : Marker {
    @HOSTURL(domain = "native")
    @POST(dataType = MethodListRequest::class, uri = "?service=App.Lover.GetMethodList")
    fun getMethodList(observer: Callback?): HttpRequest


    @HOSTURL(domain = "native")
    @POST(dataType = MethodInfoRequest::class, uri = "?service=App.Lover.GetMethodInfo")
    fun getMethodInfo(@Param("id") id: Int, observer: Callback?): HttpRequest

    /**
     * page is passed as a nullable String, not a number.
     */
    @HOSTURL(domain = "native")
    @POST(dataType = ChatListRequest::class, uri = "?service=App.Lover.GetChatList")
    fun getChatList(@Param("page") page: String?, observer: Callback?): HttpRequest


    class MethodListRequest : ApiResponse<MethodListBean?>()
    class MethodInfoRequest :
        ApiResponse<MethodInfoBean?>()

    class ChatListRequest :
        ApiResponse<CheesyLoveChatListBean?>()
}
