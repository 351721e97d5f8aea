// Stand-in for the Google Mobile Ads rewarded video: loads at once without any network, shows
// nothing, and on show reports D() (shown), the reward, completion and then A() (closed).
package c.d.a.a.h.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class bf implements RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public bf(Context context) {
    }

    // Sets the listener.
    public void a(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    // Loads an ad.
    public void a(String adUnitId, AdRequest request) {
        // Ready at once and tells the listener nothing; the Google Mobile Ads SDK loads over the
        // network and then notifies it.
        loaded = true;
    }

    // Whether an ad is loaded.
    public boolean a() {
        return loaded;
    }

    // Shows the loaded ad.
    public void b() {
        if (!loaded) {
            return;
        }
        // Cleared first: the listener may load the next ad while handling the close.
        loaded = false;
        if (listener != null) {
            listener.D();
            listener.onRewarded(new ye());
            listener.onRewardedVideoCompleted();
            listener.A();
        }
    }
}
