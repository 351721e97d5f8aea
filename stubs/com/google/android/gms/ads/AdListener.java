// Stand-in for the Google Mobile Ads listener. In this stand-in d() means the ad was shown
// (opened) and a() means it was closed; c(), e() and k() are never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    // The ad was closed.
    public void a() {
    }

    public void c() {
    }

    // The ad was shown (opened).
    public void d() {
    }

    public void e() {
    }

    public void k() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
