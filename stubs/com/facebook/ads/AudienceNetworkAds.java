// Stand-in for Meta Audience Network's SDK entry point (an ad service, not served here): it only
// remembers which application it was initialized for and tells the init listener.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static Context initializedFor;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initializedFor != null && initializedFor == context.getApplicationContext();
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context);
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        /**
         * This is always true in this stub, unlike the SDK, where initialization can fail.
         */
        public boolean isSuccess() {
            return true;
        }

        public String getMessage() {
            return "Initialized";
        }
    }

    public static final class InitSettingsBuilder {
        private final Context context;
        private InitListener listener;

        InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initializedFor = context.getApplicationContext();
            if (listener != null) listener.onInitialized(new InitResult());
        }
    }
}
