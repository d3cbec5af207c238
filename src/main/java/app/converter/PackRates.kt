package app.converter

/**
 * Gem packs 1..6: gems per pack (factor) and price in US dollars (base); any other number is the
 * largest pack.
 */
object PackRates {
    /**
     * Pack 3 is 520 gems for 5.49 USD; pack 0 or 7 gets 5600, like pack 6.
     */
    fun factor(pack: Int): Float = when (pack) {
        1 -> 100f
        2 -> 310f
        3 -> 520f
        4 -> 1060f
        5 -> 2180f
        else -> 5600f
    }

    fun base(pack: Int): Float = when (pack) {
        1 -> 1.09f
        2 -> 3.49f
        3 -> 5.49f
        4 -> 10.99f
        5 -> 21.99f
        else -> 54.99f
    }
}
