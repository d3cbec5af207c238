/*
 * Immutable name and value string pair, equal when both fields match.
 */
package app.ads.model

data class AdKey(val name: String, val value:String) {

}
