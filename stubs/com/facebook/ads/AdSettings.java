// Stand-in for the Facebook Audience Network settings: remembers test device hashes, nothing more.
package com.facebook.ads;

public class AdSettings {
    /**
     * Empty: unlike Audience Network, the hash is not recorded.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
