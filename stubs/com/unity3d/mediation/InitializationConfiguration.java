// Stand-in for Unity Mediation's initialization settings (an ad service, not served here).
package com.unity3d.mediation;

public final class InitializationConfiguration {
    private final String gameId;

    private InitializationConfiguration(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String gameId;

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public InitializationConfiguration build() {
            return new InitializationConfiguration(gameId);
        }
    }
}
