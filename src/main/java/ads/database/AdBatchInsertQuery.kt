/*
 * Writes a list of ads into the ads table, one row per ad. Each row is first tried as an insert
 * that ignores conflicts. When that insert is skipped, the same values update the row with the
 * matching ad_name. The class is a one-argument function of SQLiteDatabase, so the caller supplies
 * the open database.
 */
package ads.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.ads.model.CustomAd
import collections.support.AbstractArityLambda

class AdBatchInsertQuery(private val ads: List<CustomAd>) : AbstractArityLambda<Unit>(1), (SQLiteDatabase) -> Unit {
    override operator fun invoke(db: SQLiteDatabase) {
        for (ad in ads) {
            val values = ContentValues()
            values.put("ad_name", ad.adCode)
            values.put("ad_value", ad.adValue)
            values.put("ad_code", ad.code)
            values.put("icon", ad.icon)
            values.put("frequency_type", ad.frequencyTypeStr)
            values.put("frequency_each", ad.frequencyEach)

            val result = db.insertWithOnConflict(
                "ads",
                null,
                values,
                SQLiteDatabase.CONFLICT_IGNORE
            )
            // CONFLICT_IGNORE makes the insert return -1 when the row is skipped, for example when
            // ad_name already exists. The update then rewrites only the six columns put above, so
            // the stored counters, display flags and cdisplayed_time are kept.
            if (result == -1L) {
                db.update(
                    "ads",
                    values,
                    "ad_name = ?",
                    arrayOf<String>(ad.adCode)
                )
            }
        }
    }
}
