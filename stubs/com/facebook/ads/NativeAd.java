// Stand-in for Meta Audience Network's native ad (an ad service, not served here): loading posts
// onAdLoaded for a placement id, or onError for an empty one; its texts are plain placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        // Unlike the Audience Network SDK, no ad is requested: only a null or empty placement id
        // fails.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                config.listener.onError(this, new AdError("No placement id"));
            } else {
                config.listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Audience Network";
    }

    public String getAdBodyText() {
        return "Ad " + placementId;
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Empty here, so onAdClicked and onLoggingImpression never fire; the SDK reports them through
     * the registered views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
        unregisterView();
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
