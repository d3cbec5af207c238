/*
 * An AndroidX App Startup initializer that registers the AdColony provider with the mediation
 * adapters manager when the app starts.
 */
package com.unity3d.mediation.adcolonyadapter

import mediation.adcolony.AdColonyProvider
import android.content.Context
import androidx.startup.Initializer
import com.unity3d.mediation.UnityMediationSDKInitializer
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager

class AdColonyInitializer: Initializer<Unit> {
    /**
     * Listing the mediation SDK initializer makes App Startup run it before this one, ahead of the
     * registration.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(UnityMediationSDKInitializer::class.java)
    }

    override fun create(context: Context) {
        MediationAdaptersManager.registerAdNetwork(
            AdColonyProvider.adNetwork, AdColonyProvider())
    }
}
