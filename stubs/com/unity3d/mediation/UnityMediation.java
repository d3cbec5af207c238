// Stand-in for Unity Mediation's SDK entry point (an ad service, not served here): it keeps the
// configuration it was started with and its state.
package com.unity3d.mediation;

public final class UnityMediation {
    public enum InitializationState { UNINITIALIZED, INITIALIZED }

    private static InitializationConfiguration configuration;

    private UnityMediation() {
    }

    public static void initialize(InitializationConfiguration config) {
        configuration = config;
    }

    public static InitializationState getInitializationState() {
        return configuration == null ? InitializationState.UNINITIALIZED : InitializationState.INITIALIZED;
    }

    public static String getGameId() {
        return configuration == null ? null : configuration.getGameId();
    }
}
