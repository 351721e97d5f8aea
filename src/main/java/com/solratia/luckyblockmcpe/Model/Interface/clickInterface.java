/*
 * Single-method callback whose string names the action, so one listener serves every clickable
 * part of a row.
 */
package com.solratia.luckyblockmcpe.Model.Interface;

/**
 * Tells a list's owner which row was clicked and what for ("view", "like" or "unlike").
 */
public interface clickInterface {
    void onItemClicked(int position, String click);
}
