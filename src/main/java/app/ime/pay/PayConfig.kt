package app.ime.pay

/**
 * The discount VIP pay page; it tells whether the user still has to enable the keyboard.
 */
object PayConfig {
    private const val DISCOUNT_PAY_URL = "https://h5.example/vip/discount"

    fun getPayType(imeDisabled: Boolean): String = DISCOUNT_PAY_URL + if (imeDisabled) "?ime=0" else "?ime=1"
}
