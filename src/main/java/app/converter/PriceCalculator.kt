package app.converter

/**
 * Currencies of the six countries, by country code (the text after "_" of a flag id): label, symbol
 * and local units per US dollar. An unknown code is refused.
 */
object PriceCalculator {
    private class Currency(val label: String, val symbol: String, val perUsd: Float)

    /**
     * perUsd is local units per dollar: convert multiplies and total divides. 10.99 USD in india
     * is 912.17; 350 in thailand is 10 USD.
     */
    private val currencies = mapOf(
        "brazil" to Currency("BRL", "R$", 5.0f),
        "india" to Currency("INR", "₹", 83.0f),
        "indonesia" to Currency("IDR", "Rp", 15500f),
        "mexico" to Currency("MXN", "$", 17.0f),
        "thailand" to Currency("THB", "฿", 35.0f),
        "usa" to Currency("USD", "$", 1.0f),
    )

    /**
     * Every public function throws here for a code not in the map.
     */
    private fun currency(code: String) = currencies[code] ?: throw IllegalArgumentException("Unknown country: $code")

    fun currencyLabel(code: String): String = currency(code).label

    fun symbol(code: String): String = currency(code).symbol

    /** US dollars to local money. */
    fun convert(code: String, usd: Float): Float = usd * currency(code).perUsd

    /** Local money to US dollars. */
    fun total(code: String, localAmount: Int): Float = localAmount / currency(code).perUsd
}
