package ads

/**
 * Maps the bootstrap result code: 1 (config stored) and 2 (splash ad closed) are loaded, any other
 * code failed.
 */
class AdsLoader(private val activity: AdsActivity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // 0 and every code above 2 count as failed, e.g. 3.
        if (code == 1 || code == 2) activity.onAdsLoaded() else activity.onAdsFailed()
    }
}
