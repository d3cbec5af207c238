/*
 * Writes and evaluates the display state of each ad, which AdsDatabase stores. The setter and mark
 * methods each write one column of the row whose ad_name matches, inside the database lock and a
 * writable withDatabase block. A name that matches no row changes nothing. shouldShow works from a
 * CustomAd that was already loaded, for example by findAd, so it sees these writes only once the
 * ad is loaded again.
 */
package ads.repository

import ads.database.AdsDatabase
import android.content.ContentValues
import app.ads.enums.AdFrequency
import app.ads.model.AdKey
import app.ads.model.CustomAd

class AdRepository(private val database: AdsDatabase) {

    fun setEachCounter(ad: CustomAd, counter: Int) {
        val name = ad.adCode
        // Locking on the database object uses the same monitor as its @Synchronized methods, so
        // this write cannot interleave with findAd. The lock is reentrant, so the nested
        // withDatabase call does not block.
        synchronized(database) {
            database.withDatabase(false) {
                val values = ContentValues()
                values.put("each_counter", counter)
                update("ads", values, "ad_name = ?", arrayOf(name))
            }
        }
    }

    fun markDisplayedTime(adKey: AdKey) {
        val name = adKey.name
        synchronized(database) {
            database.withDatabase(false) {
                val values = ContentValues()
                // Stores wall-clock milliseconds, which the DAILY check in shouldShow compares
                // against.
                values.put("cdisplayed_time", System.currentTimeMillis())
                update("ads", values, "ad_name = ?", arrayOf(name))
            }
        }
    }

    fun markFanDisplayed(adKey: AdKey) {
        val name = adKey.name
        synchronized(database) {
            database.withDatabase(false) {
                val values = ContentValues()
                values.put("fan_displayed", 1)
                update("ads", values, "ad_name = ?", arrayOf(name))
            }
        }
    }

    fun markCustomDisplayed(adKey: AdKey) {
        val name = adKey.name
        synchronized(database) {
            database.withDatabase(false) {
                val values = ContentValues()
                values.put("custom_displayed", 1)
                update("ads", values, "ad_name = ?", arrayOf(name))
            }
        }
    }

    // Decides whether the ad may be shown now; for EACH it also advances the stored counter.
    fun shouldShow(ad: CustomAd?): Boolean {
        if (ad == null) return false
        when (ad.frequencyType) {
            AdFrequency.ALWAYS -> {
            }

            AdFrequency.ONCE -> {
                if (ad.customDisplayed) {
                    return false
                }
            }

            AdFrequency.ONCE_AFTER -> {
                // The ad shows once, and only after fanDisplayed or admobDisplayed is set.
                if (ad.customDisplayed || (!ad.fanDisplayed && !ad.admobDisplayed)) {
                    return false
                }
            }

            AdFrequency.EACH -> {
                // A frequencyEach of 0 or 1 means the ad never shows.
                if (ad.frequencyEach <= 1) {
                    return false
                }
                // With frequencyEach 3, counters 0 and 1 are saved as 1 and 2 and the ad stays
                // hidden. Counter 2 gives 3, which resets the counter to 0 and shows the ad, so it
                // shows once every three calls. The CustomAd itself is not updated.
                val next = ad.eachCounter + 1
                if (next < ad.frequencyEach) {
                    setEachCounter(ad, next)
                    return false
                } else {
                    setEachCounter(ad, 0)
                }
            }

            AdFrequency.DAILY -> {
                val currentTime = System.currentTimeMillis()
                val millisPerDay = 24 * 60 * 60 * 1000

                // A stored value of 0 means the ad was never marked. Otherwise it stays hidden
                // until 86,400,000 ms have passed.
                if (ad.cdisplayedTime != 0L && currentTime - ad.cdisplayedTime < millisPerDay) {
                    return false
                }
            }

            else -> {
                // Covers NONE and a null frequency.
                return false
            }
        }
        return true
    }
}
