package keyboard.vipguide

/** Told of the outcome of a VIP guide shown over the keyboard. */
interface VipCallback {
    fun onResult(joined: Boolean)
}
