/*
 * An immutable pairing of an ad configuration with its loader.
 */
package app.ads.holder

import body.AdConfig
import body.AdLoader

class AdHolder(
    val adConfig: AdConfig,
    val adLoader: AdLoader,
)
