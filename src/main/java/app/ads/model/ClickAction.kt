/*
 * Three ways to handle an ad click: external URL, in-app URL or Play Store.
 */
package app.ads.model

enum class ClickAction {
    OPEN_URL_EXTERNAL,
    OPEN_URL_IN_APP,
    OPEN_APP_PLAY_STORE;
}
