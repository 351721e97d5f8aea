/*
 * Dialog button listener that dismisses its dialog by cancelling it; the activity passed in is not
 * kept.
 */
package app.ui;

import android.content.DialogInterface;

import com.solratia.luckyblockmcpe.MainActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(MainActivity mainActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
