package app.core.search.viewmodel

import app.api.ApiResponse
import app.chat.model2.ChatResponse
import app.net.http.HttpRequest
import app.net.http.Marker
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param

/** The love-chat search: reply talks, case articles and emoji packs for a keyword. */
interface SearchApi : Marker {
    @HOSTURL(domain = "native")
    @POST(dataType = SearchResponse::class, uri = "?service=App.Lover.Search")
    fun search(@Param("token") token: String, @Param("keyword") keyword: String, observer: HttpRequest.Callback?): HttpRequest

    class SearchResponse : ApiResponse<ChatResponse?>()
}
