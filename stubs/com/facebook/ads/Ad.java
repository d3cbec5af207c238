// Stand-in for Meta Audience Network (an ad service, not served here): a loaded ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
