// Stand-in for the Google Mobile Ads rewarded video type; the working stand-in is c.d.a.a.h.a.bf.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
