/*
 * Flags placing an ad on top or bottom; both default off.
 */
package app.ads.model

data class AdDesignOption(val isOnTop: Boolean = false, val isOnBottom: Boolean = false) {
}
