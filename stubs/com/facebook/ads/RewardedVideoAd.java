// Stand-in for the Facebook Audience Network rewarded video: loads at once without any network,
// shows nothing, and on show() reports the impression, the reward and then the close.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    // The loaded state does not depend on the listener, which may be set after loading.
    public void loadAd() {
        // Never fails, so onError is never called; Audience Network requests an ad over the
        // network and reports failure through onError.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // Cleared first: the listener may load the next ad while handling the close.
        loaded = false;
        if (listener != null) {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
