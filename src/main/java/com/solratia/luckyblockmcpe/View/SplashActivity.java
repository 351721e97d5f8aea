/*
 * Registers on the shared bus before starting the download, so the SplashOperations event that
 * ends the download cannot arrive unheard. onDestroy unregisters both itself and the downloader.
 * The offline branch returns before a downloader exists, which is why onDestroy checks for null.
 */
package com.solratia.luckyblockmcpe.View;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.content.ContentDownloader;

import com.solratia.luckyblockmcpe.FrontActivity;
import com.solratia.luckyblockmcpe.Model.Bus.Events;
import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.NoInternetActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * The start: offline it opens NoInternetActivity; online it downloads the config and opens
 * FrontActivity once the config has filled Constants, or NoInternetActivity when the download
 * fails. It finishes so that Back skips it.
 */
public class SplashActivity extends AppCompatActivity {
    public ContentDownloader contentDownloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalBus.getSharedBus().register(this);
        if (!NoInternetActivity.isNetworkConnected(this)) {
            startActivity(new Intent(getApplicationContext(), NoInternetActivity.class));
            finish();
            return;
        }
        // Kept in a field so onDestroy can unregister it from the bus.
        contentDownloader = new ContentDownloader();
        contentDownloader.downloadConfig();
    }

    @Subscribe
    public void onSplashOperations(Events.SplashOperations event) {
        // A true result means the config loaded; false sends the user to the retry screen.
        startActivity(new Intent(getApplicationContext(), event.result ? FrontActivity.class : NoInternetActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getSharedBus().unregister(this);
        if (contentDownloader != null) {
            contentDownloader.unregisterBus();
        }
    }
}
