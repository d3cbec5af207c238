/*
 * Receives ad click, close and error events, errors carrying an integer and message.
 */
package app.ads.listener

interface AdEventListener {
    fun onAdClicked()
    fun onAdClosed()
    fun onAdError(adData: Int, message: String)
}
