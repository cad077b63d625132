package app.input.page.back

/** A page that decides for itself what back does; true: handled. */
interface BackInterceptor {
    fun onActivityBack(): Boolean
}
