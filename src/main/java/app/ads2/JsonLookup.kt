/*
 * Reads org.json values without throwing: a missing key, a bad index or a wrong type yields an
 * empty array, object or string.
 */
package app.ads2

import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object JsonLookup {

    fun getJsonArray(jsonObj: JSONObject, key: String): JSONArray =
        try {
            jsonObj.getJSONArray(key) ?: JSONArray()
        } catch (ignore: Exception) {
            JSONArray()
        }


    fun getJsonObject(jsonArray: JSONArray, position: Int): JSONObject =
        try {
            jsonArray.getJSONObject(position) ?: JSONObject()
        } catch (ignore: Exception) {
            JSONObject()
        }

    fun getNonNullString(jsonObj: JSONObject, key: String): String =
        try {
            val str = jsonObj.getString(key)
            // org.json returns the text "null" for a JSON null, so that text, in any letter case,
            // maps to an empty string.
            if (str.lowercase(Locale.getDefault()) == "null") {
                ""
            } else {
                str
            }
        } catch (ignore: Exception) {
            ""
        }
}
