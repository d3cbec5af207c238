// Stand-in for Meta Audience Network (an ad service, not served here): native ad load events.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
