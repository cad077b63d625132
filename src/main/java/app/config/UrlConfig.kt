package app.config

import app.util2.ActivityRouter

/**
 * The app's server and web-page addresses. A debug flag picks the test servers where the app has them;
 * a page key (ActivityRouter) becomes BASE_URL/key.html.
 */
object UrlConfig {
    private const val API_URL = "https://api-app.service-a.example"
    private const val TEST_API_URL = "http://test-api.app.service-b.example"
    private const val CONSOLE_URL = "http://console-sdk-api.service-b.example"
    private const val POLLING_URL = "https://polling.example"
    private const val TEST_POLLING_URL = "http://test-polling.example"

    @JvmStatic
    fun getUrl(key: String): String = PrivacyUrls.urlFor(key)

    object PrivacyUrls {
        /** The "native" API host (HostUrlResolver). */
        @JvmStatic
        fun getNativeApiUrl(debug: Boolean): String = if (debug) TEST_API_URL else API_URL

        /** The "polling" API host (HostUrlResolver). */
        @JvmStatic
        fun getPollingApiUrl(debug: Boolean): String = if (debug) TEST_POLLING_URL else POLLING_URL

        /** The console host: config files and log upload. It has no separate test host. */
        @JvmStatic
        fun getBaseUrl(debug: Boolean): String = CONSOLE_URL

        @JvmStatic
        fun urlFor(key: String): String = page(ActivityRouter.BASE_URL, key)

        @JvmStatic
        fun getUrl(key: String): String = urlFor(key)

        @JvmStatic
        fun privacyPolicyUrl(base: String): String = page(base, ActivityRouter.PRIVACY_POLICY)

        @JvmStatic
        fun vipAgreementUrl(base: String): String = page(base, ActivityRouter.VIP_AGREEMENT)

        /** Referer of the WeChat H5 pay pages: the app's H5 site. */
        @JvmStatic
        fun getRefererUrl(): String = ActivityRouter.BASE_URL

        private fun page(base: String, key: String) = "$base/$key.html"
    }
}
