package app.net.http

import android.app.Activity
import android.os.Looper
import app.chat.api.ChatApi
import com.app.chat.remote.api.model.ChatResponse
import com.syvadex.lovechat.server.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiProxyTest {
    private val server = LocalServer.start()

    @Test
    fun annotatedCall_postsItsParamsToTheResolvedHost_andParsesTheEnvelope() {
        val done = CountDownLatch(1)
        var reply: String? = null
        var error: HttpRequest.DataError? = null
        val listener = object : HttpRequest.DataListener {
            override fun onDataSuccess(request: HttpRequest) {
                reply = (request.getEntity<ChatApi.ChatResponseType>().getResponseData() as ChatResponse).result
                done.countDown()
            }

            override fun onDataError(request: HttpRequest, e: HttpRequest.DataError): Boolean {
                error = e
                done.countDown()
                return true
            }
        }
        ServiceLocator.getProxy(ChatApi::class.java).sendChat("t0", "她|开心|温柔|他|今晚吃什么", "2", listener).execute()
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("（温柔）收到你说的「今晚吃什么」", reply)
        val sent = server.lastRequest("App.Aichat.DoChat")!!
        assertEquals("api-app.service-a.example", sent.host)
        assertEquals("t0", sent.params["token"])

        // a malformed prompt gets the server's error code as a data error
        val failed = CountDownLatch(1)
        val errorListener = object : HttpRequest.DataListener {
            override fun onDataSuccess(request: HttpRequest) = failed.countDown()
            override fun onDataError(request: HttpRequest, e: HttpRequest.DataError): Boolean {
                error = e
                failed.countDown()
                return true
            }
        }
        ServiceLocator.getProxy(ChatApi::class.java).sendChat("t0", "x", "2", errorListener).execute()
        assertTrue(failed.await(10, TimeUnit.SECONDS))
        assertEquals(422, error!!.code)
    }

    @Test
    fun loadingTextShownAgainRightAfterADismiss_staysOnScreenWhenTheOldDismissArrives() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // one request's loading ends and the next one's starts before the looper runs
        LoadingDialogHelper.showLoadingText(activity, "加载中")
        LoadingDialogHelper.dismissLoading()
        LoadingDialogHelper.showLoadingText(activity, "加载中")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        LoadingDialogHelper.dismissLoading()
    }
}
