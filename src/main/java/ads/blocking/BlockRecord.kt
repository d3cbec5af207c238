/*
 * An ad unit id and an optional block time, null by default.
 */
package ads.blocking

data class BlockRecord(val adUnitId: String, val blockedAt: Long? = null)
