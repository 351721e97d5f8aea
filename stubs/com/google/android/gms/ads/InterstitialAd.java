// Stand-in for the Google Mobile Ads interstitial: loads at once without any network, shows
// nothing, and on show reports d() (shown) then a() (closed) to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Loader a = new Loader();
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // a(params) loads, b() tells whether an ad is loaded, c() shows it.
    public class Loader {
        private boolean loaded;

        public void a(AdRequest.Params params) {
            loaded = true;
        }

        public boolean b() {
            return loaded;
        }

        public void c() {
            if (!loaded) {
                return;
            }
            // Cleared first: the listener may load the next ad while handling the close.
            loaded = false;
            if (listener != null) {
                listener.d();
                listener.a();
            }
        }
    }
}
