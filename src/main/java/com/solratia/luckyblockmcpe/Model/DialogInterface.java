package com.solratia.luckyblockmcpe.Model;

/**
 * Interface that defines the onButtonClick
 * */

public interface DialogInterface {
    /**
     * The int says which button was pressed; no range is checked here.
     */
    void onButtonClick(int type);
}
