/*
 * Sets up two ad SDKs when the application process starts: Unity mediation with the game id, then
 * the Audience Network SDK, which reports its result to an AdsInitListener.
 */
package com.garnovia.controller

import android.app.Application
import ads.AdsInitListener
import com.facebook.ads.AudienceNetworkAds
import com.unity3d.mediation.InitializationConfiguration
import com.unity3d.mediation.UnityMediation

class MyApp : Application() {
    val gameId = "YOUR_UNITY_GAME_ID"
    override fun onCreate() {
        super.onCreate()
        UnityMediation.initialize(
            InitializationConfiguration.builder().setGameId(gameId).build()
        )
        // The check skips a second Audience Network setup when it is already initialized.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.buildInitSettings(this)
                .withInitListener(AdsInitListener())
                .initialize()
        }
    }
}
