/*
 * Keeps a process-wide list of block records and looks one up by comparing each record's ad unit
 * id with the given ad name.
 */
package ads.blocking

public object AdBlockRegistry {
    private val blockedAds: MutableList<BlockRecord> = ArrayList()

    public fun isBlocked(adName: String): Boolean {
        var blockRecord: BlockRecord? = null
        val its = blockedAds.iterator()
        // The linear scan stops at the first match, so if several records share an id only the
        // earliest one is kept.
        while (its.hasNext()) {
            val next = its.next()
            if (next.adUnitId == adName) {
                blockRecord = next
                break
            }
        }
        if (blockRecord == null) {
            return false
        }
        return false
    }
}
