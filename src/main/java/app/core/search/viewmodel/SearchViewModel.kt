package app.core.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.model2.ChatResponse
import app.net.http.HttpRequest
import app.net.http.error.HttpError
import app.net.http.ServiceLocator
import app.user.session.UserManager

/** Runs a search and emits its result, or null when it fails, so every search ends with one emission. */
class SearchViewModel : ViewModel() {
    private val result = MutableLiveData<ChatResponse?>()
    val searchResult: LiveData<ChatResponse?> get() = result

    fun search(query: String) {
        ServiceLocator.getProxy(SearchApi::class.java).search(UserManager.currentUser?.token ?: "", query,
            object : HttpRequest.Callback {
                override fun onDataSuccess(request: HttpRequest?) {
                    val response = request?.getResponse() as? SearchApi.SearchResponse
                    result.postValue(if (response?.isSuccess() == true) response.getResponseData() else null)
                }

                override fun onDataError(request: HttpRequest?, error: HttpRequest.DataError?): Boolean {
                    result.postValue(null)
                    return true
                }

                override fun onHttpError(request: HttpRequest?, error: HttpError?): Boolean {
                    result.postValue(null)
                    return false
                }
            }).execute()
    }
}
