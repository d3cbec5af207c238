/*
 * App code and API key, added to each AdApiClient request URL.
 */
package app.ads.model

data class AppCredential(val appCode: String = "", val apiKey : String = "") {
}
