/*
 * Single-method callback, so an activity or a lambda can implement it.
 */
package com.solratia.luckyblockmcpe.Model.Interface;

/**
 * Lets the tab fragments hand a mod, as JSON, to the activity that opens it.
 */
public interface ComInterface {
    void onMessageReceived(String data);
}
