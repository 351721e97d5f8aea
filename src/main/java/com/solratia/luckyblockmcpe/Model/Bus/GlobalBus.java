/*
 * Lazily caches EventBus.getDefault(), so every caller of getSharedBus receives the same
 * process-wide bus.
 */
package com.solratia.luckyblockmcpe.Model.Bus;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {

    /**
     * The field is public and writable, so assigning it changes the bus that later callers of
     * getSharedBus receive.
     */
    public static EventBus sBus;

    public static EventBus getSharedBus() {
        if (sBus == null) {
            sBus = EventBus.getDefault();
        }
        return sBus;
    }

}
