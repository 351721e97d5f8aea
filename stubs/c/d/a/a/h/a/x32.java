// Stand-in for the Google Mobile Ads entry point that hands out rewarded video ads (bf).
package c.d.a.a.h.a;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class x32 {
    private static final x32 instance = new x32();

    public static x32 a() {
        return instance;
    }

    public RewardedVideoAd a(Context context) {
        return new bf(context);
    }
}
