package app.config

/**
 * The app's server addresses. A debug flag picks the test servers where the app has them.
 */
object UrlConfig {
    private const val API_URL = "https://api-app.service-a.example"
    private const val TEST_API_URL = "http://test-api.app.service-b.example"
    private const val CONSOLE_URL = "http://console-sdk-api.service-b.example"
    private const val POLLING_URL = "https://polling.example"
    private const val TEST_POLLING_URL = "http://test-polling.example"

    object PrivacyUrls {
        /** The "native" API host (HostUrlResolver). */
        @JvmStatic
        fun getUserAgreementUrl(debug: Boolean): String = if (debug) TEST_API_URL else API_URL

        /** The "polling" API host (HostUrlResolver). */
        @JvmStatic
        fun getPrivacyPolicyUrl(debug: Boolean): String = if (debug) TEST_POLLING_URL else POLLING_URL

        /** The console host: config files and log upload. It has no separate test host. */
        @JvmStatic
        fun getBaseUrl(debug: Boolean): String = CONSOLE_URL
    }
}
