package app.util2

/**
 * Keys of the app's web pages (UrlConfig.getUrl / PrivacyUrls.urlFor turn a key into its address) and their base.
 */
object ActivityRouter {
    const val BASE_URL = "https://h5.service-a.example"
    const val USER_AGREEMENT = "user_agreement"
    const val PRIVACY_POLICY = "privacy_policy"
    const val CHILD_PRIVACY = "child_privacy"
    const val VIP_AGREEMENT = "vip_agreement"
    const val COURSE = "course"
    const val WEB_URL_KEY = "voice_read_guide"
    const val QUESTION_CENTER = "question_center"

    /** The page name sent with the polling report. */
    @JvmField
    var pageName: String = ""
}
