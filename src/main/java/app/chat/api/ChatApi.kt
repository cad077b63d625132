/*
 * Declares the chat call: sendChat posts a token, prompt and type to the DoChat service on the
 * native host and returns an HttpRequest, with an optional observer.
 */
package app.chat.api

import com.app.chat.remote.api.model.ChatResponse
import app.api.ApiResponse
import com.commonx.dataminer.annotation.HOSTURL
import com.commonx.dataminer.annotation.POST
import com.commonx.dataminer.annotation.Param
import app.net.http.HttpRequest
import app.net.http.Marker

interface ChatApi : Marker {
    @POST(
        dataType = ChatResponseType::class,
        uri = "?service=App.Aichat.DoChat"
    )
    @HOSTURL(
        domain = "native"
    )
    fun sendChat(
        @Param("token") token: String ,
        @Param("prompt") prompt: String ,
        @Param("type") type: String ,
        observer: HttpRequest.Observer? ,
    ): HttpRequest

    class ChatResponseType :
        ApiResponse<ChatResponse>()
}
