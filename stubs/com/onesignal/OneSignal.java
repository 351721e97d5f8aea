// Stand-in for the OneSignal push SDK: initialisation only records the settings; no push service is contacted.
package com.onesignal;

import android.content.Context;

/**
 * Nothing reads the stored settings or the initialized field, and each startInit returns a new
 * builder.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private OSInFocusDisplayOption displayOption;
        private boolean flag;
        private boolean initialized;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            this.displayOption = option;
            return this;
        }

        public Builder a(boolean value) {
            this.flag = value;
            return this;
        }

        public void init() {
            initialized = true;
        }
    }
}
