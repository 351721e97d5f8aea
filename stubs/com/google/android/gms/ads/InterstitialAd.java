// Stand-in for the Google Mobile Ads interstitial: loads at once while a network is connected and
// otherwise reports onAdFailedToLoad to the listener afterwards, shows nothing, and on show reports
// d() (shown) then a() (closed) to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public final Loader a = new Loader();
    private final Context context;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored, so loading needs no unit id; the SDK throws IllegalStateException when loadAd runs
     * before one is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // a(params) loads, b() tells whether an ad is loaded, c() shows it.
    public class Loader {
        private boolean loaded;

        public void a(AdRequest.Params params) {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            // Success here reports nothing to the listener; the SDK calls onAdLoaded.
            loaded = network != null && network.isConnected();
            if (!loaded) {
                // 2 is the SDK's network error code.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdFailedToLoad(2);
                        }
                    }
                });
            }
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
