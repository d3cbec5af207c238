package app.ads

/**
 * Receives the end of an interstitial: its tag, and whether an ad was shown.
 */
interface AdHost {
    /**
     * shown is false when no ad appeared, e.g. inside the limiter window.
     */
    fun onAdClosed(adTag: String, shown: Boolean)
}
