/*
 * Turns a server JSON config into an ad service name, a splash flag and a list of CustomAd
 * entries. The coroutine stores each ad's enabled flag in the "AdsManager" preferences under its
 * adCode. It then batch-inserts the collected ads into AdsDatabase on the IO dispatcher. Results
 * go into Ref holders and a list that the caller also holds, and onComplete reports them once,
 * after both the preference writes and the insert have been attempted.
 */
package ads.server.client

import android.content.Context
import ads.database.AdBatchInsertQuery
import ads.database.AdsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.model.CustomAd
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Ref holders and the ads list are written in place rather than returned, so the caller that
 * created them sees the parsed values. onComplete receives those same values.
 */
class AdConfigCoroutine(
    private val adServiceRef: Ref.ObjectRef<String>,
    private val json: JSONObject,
    private val adSplashRef: Ref.BooleanRef,
    private val ads: MutableList<CustomAd>,
    private val successRef: Ref.BooleanRef,
    private val onComplete: (Boolean, String?, Boolean) -> Unit,
    private val client: AdApiClient
) {

    suspend fun configure() {
        try {
            // A missing key yields "". A literal "null" text in any letter case also becomes "",
            // and adValue, frequency, icon and code are read the same way.
            adServiceRef.element = try {
                json.getString("adService").takeIf { it.lowercase(Locale.getDefault()) != "null" } ?: ""
            } catch (e: Exception) {
                ""
            }

            adSplashRef.element = try {
                json.getBoolean("adSplash")
            } catch (e: Exception) {
                false
            }

            // If "ads" is absent or not an array, the loop runs zero times, but an empty batch is
            // still passed to AdListUpdater.
            val adsArray = try {
                json.getJSONArray("ads") ?: JSONArray()
            } catch (e: Exception) {
                JSONArray()
            }

            // The preferences are fetched before the loop so the editor can collect every flag and
            // commit them in a single apply after the loop.
            val prefs = withContext(Dispatchers.IO) {
                AdConfigPrefsLoader(client).load()
            }
            val editor = prefs.edit()

            for (i in 0 until adsArray.length()) {
                // This read has no local fallback. A non-object element throws to the outer catch,
                // which skips the apply and the database insert and leaves success false, while
                // ads added before it stay in the shared list.
                val adObj = adsArray.getJSONObject(i)

                val adCode = try {
                    adObj.getString("adCode").takeIf { it.lowercase(Locale.getDefault()) != "null" } ?: ""
                } catch (e: Exception) {
                    ""
                }
                val adValue = try {
                    adObj.getString("adValue").takeIf { it.lowercase(Locale.getDefault()) != "null" } ?: ""
                } catch (e: Exception) {
                    ""
                }
                val enabled = try {
                    adObj.getBoolean("enabled")
                } catch (e: Exception) {
                    false
                }

                val adInfo = try {
                    adObj.getJSONObject("ad") ?: JSONObject()
                } catch (e: Exception) {
                    JSONObject()
                }

                val frequencyTypeStr = try {
                    adInfo.getString("frequency").takeIf { it.lowercase(Locale.getDefault()) != "null" } ?: ""
                } catch (e: Exception) {
                    ""
                }
                val frequencyEach = try {
                    adInfo.getInt("frequencyEach")
                } catch (e: Exception) {
                    0
                }
                val icon = try {
                    adInfo.getString("icon").takeIf { it.lowercase(Locale.getDefault()) != "null" } ?: ""
                } catch (e: Exception) {
                    ""
                }
                val code = try {
                    adInfo.getString("code").takeIf { it.lowercase(Locale.getDefault()) != "null" } ?: ""
                } catch (e: Exception) {
                    ""
                }

                // A repeated adCode overwrites the earlier flag. For example, entries "a" true
                // then "a" false leave the pref "a" false, while both ads are still added to the
                // list.
                editor.putBoolean(adCode, enabled)

                // frequencyType is always left null here; the raw frequency text is carried only
                // in frequencyTypeStr.
                val customAd = CustomAd(
                    adCode = adCode,
                    icon = icon,
                    frequencyType = null,
                    frequencyEach = frequencyEach,
                    frequencyTypeStr = frequencyTypeStr,
                    code = code,
                    adValue = adValue
                )
                ads.add(customAd)
            }

            editor.apply()

            withContext(Dispatchers.IO) {
                AdListUpdater(client, ads).update()
            }

            // This is reached only after the database insert returns without throwing.
            successRef.element = true
        } catch (_: Exception) {
            // A failure leaves successRef false; the result is reported once in finally.
        } finally {
            // This runs on success and on failure alike. After a failure, adService and adSplash
            // keep whatever was parsed before the exception.
            onComplete(successRef.element, adServiceRef.element, adSplashRef.element)
        }
    }

    private class AdConfigPrefsLoader(private val client: AdApiClient) {
        fun load(): android.content.SharedPreferences {
            return client.context.getSharedPreferences("AdsManager", Context.MODE_PRIVATE)
        }
    }

    private class AdListUpdater(private val client: AdApiClient, private val ads: List<CustomAd>) {
        fun update() {
            val adsDatabase = AdsDatabase.getInstance(client.context)
            // Locking on the shared database instance serializes this insert with any other block
            // that synchronizes on the same object.
            synchronized(adsDatabase) {
                adsDatabase.withDatabase(false, AdBatchInsertQuery(ads))
            }
        }
    }

}
