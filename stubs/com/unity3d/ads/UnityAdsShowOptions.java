// Stand-in for Unity Ads (an ad service, not served here): show options.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
