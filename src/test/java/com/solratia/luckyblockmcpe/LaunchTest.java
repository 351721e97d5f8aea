/*
 * Tests the app's start: the online path to the front screen with the config's mods, repeated
 * launches, and the offline and failed-download paths through NoInternetActivity and its retry
 * button. The network is switched through the ConnectivityManager shadow. A failed download is
 * produced by stopping the content host.
 */
package com.solratia.luckyblockmcpe;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solratia.luckyblockmcpe.Model.Constants.Constants;
import com.solratia.luckyblockmcpe.View.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void onlineLaunchOpensTheFrontScreenWithTheConfigsMods() throws Exception {
        FrontActivity front = launchFront();
        RecyclerView list = front.findViewById(R.id.ModRecyclerView);
        // The sample config holds three mods, and the third is the Skyblock map.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title);
        assertEquals("Lucky Block Skyblock Map", title.getText().toString());
    }

    @Test
    public void aSecondLaunchListsEachModOnce() throws Exception {
        launchFront();
        launchFront();
        // Two downloads of the same config still leave three mods, so a second load replaces the
        // list instead of appending to it.
        assertEquals(3, Constants.modsList.size());
    }

    @Test
    public void offlineLaunchOrAFailedConfigShowsNoInternetAndRetryWaitsForANetwork() throws Exception {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Saved so the real network can be restored for the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built directly, since offline the splash starts the next screen synchronously in
        // onCreate and leaves no looper work to wait for.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        NoInternetActivity noInternet = start(NoInternetActivity.class, next);
        noInternet.findViewById(R.id.btnRetry).performClick();
        // Retry without a network only shows a toast and starts nothing.
        assertEquals("No Internet Yet!", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        noInternet.findViewById(R.id.btnRetry).performClick();
        // With the network back, retry restarts the splash screen rather than opening the front
        // screen itself.
        Intent retry = shadowOf(noInternet).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), retry.getComponent().getClassName());

        // Stopping the host makes the config download fail, so the splash reports failure and
        // sends the user back to NoInternetActivity.
        host.stop();
        Activity failed = start(SplashActivity.class, retry);
        waitUntil(() -> shadowOf(failed).peekNextStartedActivity() != null);
        assertEquals(NoInternetActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(failed.isFinishing());
    }
}
