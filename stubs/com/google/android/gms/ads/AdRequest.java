// Stand-in for the Google Mobile Ads request: only holds the test device ids it was built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public final Params a;

    AdRequest(Params params) {
        this.a = params;
    }

    // The request parameters; d holds the test device ids.
    public static class Params {
        public final List<String> d = new ArrayList<String>();

        public void a(String testDeviceId) {
            d.add(testDeviceId);
        }
    }

    /**
     * Lacks the SDK builder's addTestDevice; ids go in through a.a.
     */
    public static class Builder {
        public final Params a = new Params();

        public AdRequest build() {
            return new AdRequest(a);
        }
    }
}
