/*
 * Builds the whole rating prompt in its constructor. The app's own DialogInterface is the listener
 * type, so Android's is written out in full for the click listeners. Both buttons pass Android's
 * which value, BUTTON_POSITIVE or BUTTON_NEGATIVE, on unchanged. AlertDialog dismisses itself
 * after either listener returns.
 */
package app.ui.tabs.data;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.solratia.luckyblockmcpe.Model.DialogInterface;
import com.solratia.luckyblockmcpe.R;

/**
 * Asks the user to rate the app. Yes opens the app's store listing (over https when nothing
 * handles the market scheme) and records rated in MyPref;
 * either button closes the dialog and tells the listener which button was pressed.
 */
public class StarDialog extends AlertDialog {

    public StarDialog(final Context context, final DialogInterface listener) {
        super(context);
        setMessage(context.getString(R.string.text_rate));
        setButton(BUTTON_POSITIVE, context.getString(R.string.yes_rate), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Tries the store app first through its market scheme.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
                }
                // Mode 0 is MODE_PRIVATE. apply writes the flag in the background, but the
                // in-memory preferences see it at once, so a read straight after the click finds
                // it.
                SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", 0).edit();
                editor.putBoolean("rated", true);
                editor.apply();
                // Runs after the preference is written, so the listener can already see rated set.
                listener.onButtonClick(which);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.no_rate), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                listener.onButtonClick(which);
            }
        });
    }
}
