package app.net.http

import android.app.Application
import app.config.model.PollingManager
import app.net.http.client.HostRedirect
import app.net.http.error.HttpError
import com.syvadex.lovechat.server.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetworkErrorTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        LocalServer.start()
    }

    @Test
    fun unreachableServer_endsInTheStatusCheckersErrorPath() {
        val loopback = InetAddress.getLoopbackAddress()
        val closedPort = ServerSocket(0, 1, loopback).use { it.localPort }
        System.setProperty(HostRedirect.PROPERTY, loopback.hostAddress + ":" + closedPort)
        val seen = CountDownLatch(1)
        var error: HttpError? = null
        ServiceLocator.getSettings().setStatusChecker(object : DefaultNetworkErrorHandler() {
            override fun onHttpError(request: HttpRequest, e: HttpError) {
                error = e
                seen.countDown()
            }
        })
        var completed = false
        PollingManager.requestConfig(app, ignoreCache = true) { completed = true }

        assertEquals(true, seen.await(10, TimeUnit.SECONDS))
        assertEquals(DefaultNetworkErrorHandler.ERROR_SERVER_NOT_AVAILABLE, error!!.code)
        assertEquals("网络迷路了...", error!!.message)
        assertFalse(completed)
    }
}
