/*
 * Shows a retry screen while the device is offline. Each retry checks connectivity again: if there
 * is no connection, a toast says so; if there is, the app restarts from SplashActivity and this
 * screen is finished so that Back does not return to it.
 */
package com.solratia.luckyblockmcpe;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solratia.luckyblockmcpe.View.SplashActivity;

public class NoInternetActivity extends AppCompatActivity {
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkConnected(NoInternetActivity.this)) {
                    Toast.makeText(getApplicationContext(), "No Internet Yet!", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getApplicationContext(), SplashActivity.class));
                    finish();
                }
            }
        });
    }

    public static boolean isNetworkConnected(Context activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network (null) counts as disconnected, and so does a network that exists but
        // is not yet connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
