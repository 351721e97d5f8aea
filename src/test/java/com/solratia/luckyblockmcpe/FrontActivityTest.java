/*
 * Checks the front screen's toolbar actions and how a click on a mod row reaches MainActivity
 * under different ad states. Every path ends in openedMod, which reads the started intent's
 * modData extra back into a Mods with the app's shared Gson. The tests therefore compare what is
 * actually passed on, not what the row shows. The base setup leaves ads on, so tests that want
 * none switch Constants.activeAds off after launch.
 */
package com.solratia.luckyblockmcpe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.tabs.data.ModRepository;
import app.ui.tabs.data.StarDialog;

import com.google.android.material.tabs.TabLayout;
import com.solratia.luckyblockmcpe.Model.Constants.Constants;
import com.solratia.luckyblockmcpe.Model.Mod.Mods;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FrontActivityTest extends AppTestBase {

    private static String openedMod(FrontActivity front) {
        // Consumes the next started intent, so each call sees a new one; a test that needs the
        // intent again must peek first.
        Intent intent = shadowOf(front).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return ModRepository.getInstance().gson.fromJson(intent.getStringExtra("modData"), Mods.class).getName();
    }

    @Test
    public void tabsShareAndRate() throws Exception {
        FrontActivity front = launchFront();
        TabLayout tabs = front.findViewById(R.id.tabLayout);
        assertEquals("MODS", tabs.getTabAt(0).getText());
        assertEquals("FAVOURITE", tabs.getTabAt(1).getText());

        front.findViewById(R.id.share_action).performClick();
        // Sharing goes through a chooser whose wrapped intent carries the text.
        Intent chooser = shadowOf(front).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download mods now with this app, easy to do! Play now!", share.getStringExtra(Intent.EXTRA_TEXT));

        front.findViewById(R.id.star_action).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate instanceof StarDialog && rate.isShowing());
        click(rate.getButton(DialogInterface.BUTTON_POSITIVE));
        // Before checkActivities is turned on, Robolectric records any started intent, so the
        // market link counts as opened.
        assertEquals("market://details?id=" + front.getPackageName(), shadowOf(front).getNextStartedActivity().getDataString());
        assertTrue(front.getSharedPreferences("MyPref", 0).getBoolean("rated", false));
        // The dialog closes on its own after the button's listener runs.
        assertFalse(rate.isShowing());

        // From here on the market link no longer resolves, so the next positive click falls back
        // to the web listing.
        onlyABrowserOpensLinks();
        front.findViewById(R.id.star_action).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://play.google.com/store/apps/details?id=" + front.getPackageName(), shadowOf(front).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPlainModOpensAfterTheInterstitial() throws Exception {
        FrontActivity front = launchFront();
        clickRow(front.findViewById(R.id.ModRecyclerView), 0, 0);
        assertEquals("Lucky Block Addon", openedMod(front));
    }

    @Test
    public void interstitialsThatFailToLoadOpenOrInstallNothingUnaskedAndHoldNoModBack() throws Exception {
        launchFront();
        // The first launch fills Constants with the config. Dropping the network afterwards makes
        // the new FrontActivity's ad loads fail while the mods stay available.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FrontActivity front = start(FrontActivity.class, new Intent(context, FrontActivity.class));
        // A failed ad must not open anything by itself.
        assertNull(shadowOf(front).getNextStartedActivity());
        clickRow(front.findViewById(R.id.ModRecyclerView), 0, 0);
        // Peeked before openedMod consumes it, so the same intent can start the detail screen
        // below.
        Intent opened = shadowOf(front).peekNextStartedActivity();
        assertEquals("Lucky Block Addon", openedMod(front));

        start(MainActivity.class, opened);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // After half a second with the looper idled, no pack file exists, so opening the detail
        // screen did not start an install.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "games/com.mojang/behavior_packs/lucky_addon.mcpack").exists());
    }

    @Test
    public void aRewardedModAsksFirstAndOpensAfterTheVideo() throws Exception {
        FrontActivity front = launchFront();
        clickRow(front.findViewById(R.id.ModRecyclerView), 1, 0);
        // The rewarded mod opens nothing until the user answers the dialog.
        assertNull(shadowOf(front).getNextStartedActivity());
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Lucky Block Race Mod", openedMod(front));
    }

    @Test
    public void withAdsOffARewardedModOpensAtOnce() throws Exception {
        FrontActivity front = launchFront();
        // Whatever dialog was last shown at launch, possibly none; an ask dialog shown by the
        // click would replace it.
        Dialog welcome = ShadowDialog.getLatestDialog();
        Constants.activeAds = false;
        RecyclerView list = front.findViewById(R.id.ModRecyclerView);
        clickRow(list, 1, 0);
        assertEquals("Lucky Block Race Mod", openedMod(front));
        assertSame(welcome, ShadowDialog.getLatestDialog());
    }
}
