/*
 * Ad network choices: none available, or the Facebook Audience Network.
 */
package app.ads.model

enum class AdNetworkType {
    UNAVAILABLE,
    FACEBOOK_AUDIENCE_NETWORK,
}
