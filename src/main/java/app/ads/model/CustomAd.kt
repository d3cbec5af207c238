/*
 * One ad and its display state. AdApiClient sends adCode and code to the server, and fetchAd skips
 * the request when either is empty.
 */
package app.ads.model

import app.ads.enums.AdFrequency

data class CustomAd(
        val adCode: String,
        val icon: String,
        val frequencyType: AdFrequency?,
        val frequencyEach: Int,
        val customDisplayed: Boolean = false,
        val fanDisplayed: Boolean = false,
        val admobDisplayed: Boolean = false,
        val cdisplayedTime: Long = 0,
        val eachCounter: Int = 0,
        val frequencyTypeStr: String? = null,
        var code: String,
        var adValue: String,
)
