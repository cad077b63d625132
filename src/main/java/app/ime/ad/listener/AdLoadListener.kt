package app.ime.ad.listener

/** A start-up step is over (its ad closed or failed, or none was due): the next one may run. */
interface AdLoadListener {
    fun onFinish()
}
