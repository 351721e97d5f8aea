package com.solratia.luckyblockmcpe.Model.Bus;

import f.a.a.c_2;

public class GlobalBus {

    public static c_2 sBus;

    public static c_2 getSharedBus() {
        // Created on the first call; later calls return the same instance unless sBus is
        // reassigned.
        if (sBus == null) {
            sBus = c_2.b();
        }
        return sBus;
    }

}
