package app.ads.placement

import app.ads.AdHost
import app.ads.AdsManager
import app.ads.model.AdDesignOption

/**
 * An ad slot of a screen. adKey is the placement name: the server's adCode, the key of the enabled
 * flag and the Unity placement id; adType keys the loaded ad and its handler, and is the tag given
 * back to the callback.
 */
open class AdPlacement(val adKey: String, val adType: String = adKey) {
    /**
     * Every placement starts as SYSTEM; the source is changed later by assignment.
     */
    var adSource = AdsManager.AdSource.SYSTEM
}

/**
 * A banner's adType is always its adKey.
 */
class BannerPlacement(adKey: String, val adDesignOption: AdDesignOption = AdDesignOption()) : AdPlacement(adKey)

class InterstitialPlacement(
    adKey: String,
    adType: String = adKey,
    val callback: AdHost? = null,
    val autoReload: Boolean = false
) : AdPlacement(adKey, adType)
