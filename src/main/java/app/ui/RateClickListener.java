package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.solratia.luckyblockmcpe.MainActivity;

public class RateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity cls) {
        activity = cls;
    }

    /**
     * Opens this app's store listing via the market scheme. If startActivity throws because
     * nothing handles that scheme, the rated flag is never saved.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent rateIntent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(rateIntent);
        // Mode 0 is MODE_PRIVATE. apply() writes to disk in the background.
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPref", 0).edit();
        editor.putBoolean("rated", true);
        editor.apply();
    }
}
