/*
 * Keeps one SQLite helper for the app's ad records, stored in a single table keyed by ad_name.
 * Callers get it through getInstance and then run their work through withDatabase, which opens the
 * readable or writable database, runs the block on it and closes it. findAd uses that path to turn
 * one row into a CustomAd. SQLiteOpenHelper calls onCreate to build the schema and onUpgrade to
 * add the version 2 column.
 */
package ads.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.ads.enums.AdFrequency
import app.ads.model.CustomAd

class AdsDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
    /**
     * Locks on this instance, so blocks from different threads run one at a time. Closing after
     * each block means the next call reopens the database.
     */
    @Synchronized
    fun withDatabase(readOnly: Boolean, block: SQLiteDatabase.() -> Unit) {
        val db = if (readOnly) this.readableDatabase else this.writableDatabase
        db.block()
        db.close()
    }

    @Synchronized
    fun findAd(adName: String): CustomAd? {
        var ad: CustomAd? = null
        this.withDatabase(true) {
            // Columns are read by position in the order onCreate declares them: ad_name 0, icon 1,
            // frequency_type 2, up to ad_value 10. On a table upgraded from version 1, ALTER TABLE
            // appends ad_value last, so index 10 still matches.
            val cursor = this.rawQuery("select * from ads where ad_name = ? limit 1", arrayOf(adName))
            if (cursor.moveToFirst()) {
                val name = cursor.getString(0)
                val icon = cursor.getString(1)
                // Any other text, or a NULL column, gives a null frequency, and shouldShow refuses
                // a null frequency.
                val frequency = when (cursor.getString(2)) {
                    "always" -> AdFrequency.ALWAYS
                    "none" -> AdFrequency.NONE
                    "once" -> AdFrequency.ONCE
                    "daily" -> AdFrequency.DAILY
                    "each" -> AdFrequency.EACH
                    "once_after" -> AdFrequency.ONCE_AFTER
                    else -> null
                }

                val frequencyTimes = cursor.getInt(3)
                // Flags are stored as 0 or 1, and any value other than 1 reads as false.
                val customDisplayed = cursor.getInt(4) == 1
                val fanDisplayed = cursor.getInt(5) == 1
                val admobDisplayed = cursor.getInt(6) == 1
                val cdisplayedTime = cursor.getLong(7)
                val eachCounter = cursor.getInt(8)
                val code = cursor.getString(9)
                val adValue = cursor.getString(10)
                ad = CustomAd(
                    name,
                    icon,
                    frequency,
                    frequencyTimes,
                    customDisplayed,
                    fanDisplayed,
                    admobDisplayed,
                    cdisplayedTime,
                    eachCounter,
                    code = code,
                    adValue = adValue
                )
            }
            cursor.close()
        }
        return ad
    }

    companion object {
        private const val DB_NAME = "DBAds"
        private const val DB_VERSION = 2
        /**
         * Built from applicationContext, so the helper keeps no shorter-lived context.
         */
        private var instance: AdsDatabase? = null

        /**
         * Synchronized so that concurrent first calls still create a single instance.
         */
        @Synchronized
        fun getInstance(context: Context): AdsDatabase {
            if (instance == null) {
                instance = AdsDatabase(context.applicationContext)
            }

            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "create table ads (" +
                "ad_name text primary key not null," +
                "icon text not null," +
                "frequency_type text," +
                "frequency_each integer not null," +
                "custom_displayed integer not null default 0," +
                "fan_displayed integer not null default 0," +
                "admob_displayed integer not null default 0," +
                "cdisplayed_time integer not null default 0," +
                "each_counter integer not null default 0," +
                "ad_code text not null," +
                "ad_value text not null)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only the exact step from version 1 to version 2 is handled. The default '' lets existing
        // rows meet the not null rule.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("ALTER TABLE ads ADD COLUMN ad_value text not null default ''")
        }
    }


}
