package com.velnofen.inputmethod.service

import app.api.ApiResponse
import app.net.http.HttpRequest
import app.net.http.Marker
import app.net.http.ServiceLocator
import app.net.http.error.HttpError
import app.util3.TaskUtils
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param

/** The case-category, case and emoji-pack services of the "native" host. */
interface CaseApi : Marker {
    @HOSTURL(domain = "native")
    @POST(dataType = CaseCategoryResponse::class, uri = "?service=App.Lover.GetCaseCategory")
    fun getCaseCategory(observer: HttpRequest.Callback?): HttpRequest

    @HOSTURL(domain = "native")
    @POST(dataType = CaseListResponse::class, uri = "?service=App.Lover.GetCaseList")
    fun getCaseList(@Param("code") code: String, @Param("page") page: Int, observer: HttpRequest.Callback?): HttpRequest

    @HOSTURL(domain = "native")
    @POST(dataType = CaseDetailResponse::class, uri = "?service=App.Lover.GetCaseDetail")
    fun getCaseDetail(@Param("id") id: String, observer: HttpRequest.Callback?): HttpRequest

    @HOSTURL(domain = "native")
    @POST(dataType = EmojiListResponse::class, uri = "?service=App.Lover.GetEmojiList")
    fun getEmojiList(@Param("page") page: Int, observer: HttpRequest.Callback?): HttpRequest

    @HOSTURL(domain = "native")
    @POST(dataType = EmojiDetailResponse::class, uri = "?service=App.Lover.GetEmojiDetail")
    fun getEmojiDetail(@Param("id") id: String, observer: HttpRequest.Callback?): HttpRequest

    class CaseCategoryResponse : ApiResponse<CaseCategory?>()
    class CaseListResponse : ApiResponse<CaseListData?>()
    class CaseDetailResponse : ApiResponse<CaseDetail?>()
    class EmojiListResponse : ApiResponse<EmojiListData?>()
    class EmojiDetailResponse : ApiResponse<EmojiDetail?>()

    companion object {
        val api: CaseApi get() = ServiceLocator.getProxy(CaseApi::class.java)

        /** Sends a request and hands its data (null on any failure) to [done] on the main thread. */
        fun <T> load(send: (HttpRequest.Callback) -> HttpRequest, done: (T?) -> Unit) {
            send(object : HttpRequest.Callback {
                override fun onDataSuccess(request: HttpRequest?) {
                    @Suppress("UNCHECKED_CAST")
                    val data = (request?.getResponse() as? ApiResponse<*>)?.getResponseData() as T?
                    TaskUtils.postMain { done(data) }
                }

                override fun onDataError(request: HttpRequest?, error: HttpRequest.DataError?): Boolean {
                    TaskUtils.postMain { done(null) }
                    return true
                }

                override fun onHttpError(request: HttpRequest?, error: HttpError?): Boolean {
                    TaskUtils.postMain { done(null) }
                    return true
                }
            }).execute()
        }
    }
}
