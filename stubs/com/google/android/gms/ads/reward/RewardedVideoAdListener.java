// Stand-in for the Google Mobile Ads rewarded video listener. In this stand-in D() means the ad
// was shown (opened) and A() means it was closed; C(), I(), l() and onRewardedVideoAdFailedToLoad
// are never called.
package com.google.android.gms.ads.reward;

import c.d.a.a.h.a.ye;

public interface RewardedVideoAdListener {
    // The ad was closed.
    void A();

    void C();

    // The ad was shown (opened).
    void D();

    void I();

    void l();

    void onRewardedVideoCompleted();

    void onRewarded(ye rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
