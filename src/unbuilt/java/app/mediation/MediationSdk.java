/*
 * Exposes the SDK's initialization, state and listeners, and the game and installation ids that ad
 * units attach to requests and metrics.
 */
package app.mediation;

import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.InitializationState;

public interface MediationSdk {
    void initialize(InitializationConfiguration configuration);

    InitializationState getState();

    void addListener(IInitializationListener listener);

    String getGameId();

    String getInstallationId();
}
