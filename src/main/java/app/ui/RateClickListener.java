/*
 * Dialog button listener that opens this app's store page and records in shared preferences that
 * the user chose to rate.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.solratia.luckyblockmcpe.MainActivity;

public class RateClickListener implements DialogInterface.OnClickListener {
    /**
     * Used both to start the store activity and to open the MyPref preferences.
     */
    public final MainActivity activity;

    public RateClickListener(MainActivity cls) {
        activity = cls;
    }

    /**
     * Opens this app's store listing via the market scheme, or over https when nothing handles
     * that scheme, and saves the rated flag.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent rateIntent = new Intent("android.intent.action.VIEW", uri);
        try {
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(new Intent("android.intent.action.VIEW", webUri));
        }
        // Mode 0 is MODE_PRIVATE. The flag is saved only when one of the intents started without
        // an exception escaping, and apply writes it in the background.
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPref", 0).edit();
        editor.putBoolean("rated", true);
        editor.apply();
    }
}
