/*
 * Sends chat and prompt requests through a ChatApi proxy and reports the outcome to a ChatCallback
 * on the main thread. Each method builds a pipe-separated parameter from ToneManager values and
 * the caller's text, adds the current user's token, and tags the request with a type string. A
 * missing or unsuccessful response, or a transport error, becomes onError; otherwise the result
 * text is passed on.
 */
package app.chat.request

import app.chat.api.ChatApi
import app.net.http.HttpRequest
import app.net.http.ServiceLocator
import app.onboarding.dialog.ToneManager
import app.user.session.UserManager
import app.util3.TaskUtils

object ChatRepository {

    /**
     * The fields go in this order: opposite-gender text, user emotion, tone, gender text, chat.
     */
    fun sendChat(tone: String, chat: String, callback: ChatCallback) {
        // Pipe-separated payload sent as the request body
        val param = "${ToneManager.getOppositeGenderText()}|${ToneManager.getUserEmotion()}|$tone|${ToneManager.getGenderText()}|$chat"
        val api = ServiceLocator.getProxy(ChatApi::class.java)
        // Request type "2" is a chat message
        api.sendChat(UserManager.currentUser?.token ?: "", param, "2", object : HttpRequest.DataListener {
            override fun onDataSuccess(request: HttpRequest?) {
                // The nullable cast gives null when the request or its response is null, which
                // leads to onError.
                val success = request?.getResponse() as ChatApi.ChatResponseType?
                if (success == null || !success.isSuccess()) {
                    TaskUtils.postMain {
                        callback.onError()
                    }
                } else {
                    TaskUtils.postMain {
                        val response = success.getResponseData()
                        // A missing response body yields an empty string, so the callback gets
                        // onResult("") rather than onError.
                        callback.onResult(response?.result ?: "")
                    }
                }
            }

            override fun onDataError(request: HttpRequest?, error: HttpRequest.DataError?): Boolean {
                TaskUtils.postMain {
                    callback.onError()
                }
                return true
            }

        }).execute()
    }

    fun sendPrompt(prologue: String, callback: ChatCallback) {
        // This parameter has only two fields: the opposite-gender text and the prologue.
        val param = "${ToneManager.getOppositeGenderText()}|$prologue"
        val api = ServiceLocator.getProxy(ChatApi::class.java)
        // Request type "1" is a prologue prompt
        api.sendChat(UserManager.currentUser?.token ?: "", param, "1", object : HttpRequest.DataListener {
            override fun onDataSuccess(request: HttpRequest?) {
                val success = request?.getResponse() as ChatApi.ChatResponseType?
                if (success == null || !success.isSuccess()) {
                    TaskUtils.postMain {
                        callback.onError()
                    }
                } else {
                    TaskUtils.postMain {
                        val response = success.getResponseData()
                        callback.onResult(response?.result ?: "")
                    }
                }
            }

            override fun onDataError(request: HttpRequest?, error: HttpRequest.DataError?): Boolean {
                TaskUtils.postMain {
                    callback.onError()
                }
                return true
            }

        }).execute()
    }

}
