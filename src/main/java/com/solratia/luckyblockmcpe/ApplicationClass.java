/*
 * Starts OneSignal push notifications when the app process is created, and shows notifications
 * that arrive while the app is open as system notifications.
 */
package com.solratia.luckyblockmcpe;

import androidx.multidex.MultiDexApplication;

import com.onesignal.OneSignal;

public class ApplicationClass extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.init();
    }
}
