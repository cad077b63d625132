package app.config

import app.util2.ActivityRouter

/**
 * The app's web-page addresses: a page key (ActivityRouter) becomes BASE_URL/key.html.
 */
object UrlConfig {

    @JvmStatic
    fun getUrl(key: String): String = PrivacyUrls.urlFor(key)

    object PrivacyUrls {
        @JvmStatic
        fun urlFor(key: String): String = page(ActivityRouter.BASE_URL, key)

        @JvmStatic
        fun getUrl(key: String): String = urlFor(key)

        @JvmStatic
        fun privacyPolicyUrl(base: String): String = page(base, ActivityRouter.PRIVACY_POLICY)

        @JvmStatic
        fun vipAgreementUrl(base: String): String = page(base, ActivityRouter.VIP_AGREEMENT)

        private fun page(base: String, key: String) = "$base/$key.html"
    }
}
