/*
 * Drives the mod detail screen opened from the Mods tab. It covers what the screen shows, installs
 * of each mod type into the game folder, progress text, error toasts, the rate prompt after an
 * install, launching the game and the cross-promotion button. Installs are checked byte for byte
 * against the files the host serves from stubs/content. Each install is followed through visible
 * effects: the action button text, the progress text and a new "Install completed" dialog.
 */
package com.solratia.luckyblockmcpe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solratia.luckyblockmcpe.Model.Bus.Events;
import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.Model.Constants.Constants;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /**
     * Root of the game's data folder on external storage, where packs and worlds are written.
     */
    private final File game = new File(Environment.getExternalStorageDirectory(), "games/com.mojang");

    private static String text(MainActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static int dot(LinearLayout dots, int index) {
        // The resource id of each dot's background tells the selected dot from the others.
        return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId();
    }

    private static long rateDialogs() {
        // Counts every such dialog shown so far in the test, so install compares against the count
        // taken before it started.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Install completed".equals(shadowOf((AlertDialog) d).getTitle().toString())).count();
    }

    /** Installs the config's mod at position from its detail screen and waits until it is done. */
    private MainActivity install(int position) throws Exception {
        MainActivity detail = openDetail(position);
        long rated = rateDialogs();
        click(detail.actionButton);
        // The action button first asks for confirmation; the positive button starts the install.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The button switches to Open MCPE once the files are in place.
        waitUntil(() -> detail.actionButton.getText().equals("Open MCPE"));
        Thread.sleep(200);
        // The rate prompt can appear after the button changes, so the wait is for one more prompt
        // than before.
        waitUntil(() -> rateDialogs() == rated + 1);
        // 100.0% shows the progress reached the full count, formatted with one decimal.
        assertEquals("100.0%", detail.progressText.getText().toString());
        return detail;
    }

    private void assertInstalled(String path, String served) throws Exception {
        // Paths are relative to the working directory, where the served files live under
        // stubs/content.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content", served).toPath()), Files.readAllBytes(new File(game, path).toPath()));
    }

    @Test
    public void showsTheModItsPicturesDotsAndLike() throws Exception {
        MainActivity detail = openDetail(0);
        assertEquals("Lucky Block Addon", text(detail, R.id.textTitle));
        assertTrue(text(detail, R.id.textView2).startsWith("Adds a breakable lucky block"));
        LinearLayout dots = detail.findViewById(R.id.dotsHolder);
        // One dot per display picture. The current page's dot uses circle_tv_shallow and the
        // others circle_tv, which the swap after turning to page 1 confirms.
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.circle_tv_shallow, dot(dots, 0));
        assertEquals(R.drawable.circle_tv, dot(dots, 1));
        ((ViewPager) detail.findViewById(R.id.imagePager)).setCurrentItem(1);
        assertEquals(R.drawable.circle_tv, dot(dots, 0));
        assertEquals(R.drawable.circle_tv_shallow, dot(dots, 1));

        click(detail.likeButton);
        // The heart changes at once, while the database write is waited for.
        assertEquals(R.drawable.red_heart, drawableOf(detail.likeButton));
        waitUntil(() -> storedIds().equals(Collections.singletonList(1)));
    }

    @Test
    public void installsAnAddonAModAndAMap() throws Exception {
        install(0);
        assertInstalled("behavior_packs/lucky_addon.mcpack", "lucky_addon.mcpack");
        // The second mod's url names two packs, which end up as a behavior pack and a resource
        // pack.
        install(1);
        assertInstalled("behavior_packs/lucky_behavior.mcpack", "lucky_behavior.mcpack");
        assertInstalled("resource_packs/lucky_resources.mcpack", "lucky_resources.mcpack");
        // A map becomes a world folder under minecraftWorlds holding level.dat and its db files.
        install(2);
        assertTrue(new File(game, "minecraftWorlds/lucky_world/db/CURRENT").isFile());
        assertTrue(new File(game, "minecraftWorlds/lucky_world/level.dat").isFile());
    }

    @Config(qualifiers = "de-rDE")
    @Test
    public void progressShowsAFractionalPercentInACommaLocale() throws Exception {
        MainActivity detail = openDetail(0);
        // 1 of 3 is 33.33...%, shown with one decimal and a dot even in a German locale, where
        // default formatting would use a comma.
        GlobalBus.getSharedBus().post(new Events.ProgressUpdate(1, 3));
        assertEquals("33.3%", detail.progressText.getText().toString());
    }

    @Test
    public void aFailedInstallOrDownloadShowsTheErrorToast() throws Exception {
        game.mkdirs();
        // A plain file where the behavior_packs folder should be makes the first install fail
        // while writing.
        new File(game, "behavior_packs").createNewFile();
        MainActivity detail = openDetail(0);
        for (int attempt = 0; attempt < 2; attempt++) {
            // Clearing old toasts makes each wait see this attempt's toast.
            ShadowToast.reset();
            click(detail.actionButton);
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            waitUntil(() -> "There is an error installing the mod. Please retry again.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, detail.progressBar.getVisibility());
            // the second attempt fails to download
            host.stop();
        }
    }

    @Test
    public void rateAfterAnInstallFallsBackToTheStoresWebPage() throws Exception {
        MainActivity detail = install(0);
        // The prompt shown after the install is the latest alert dialog; with only a browser
        // resolving links, its market link fails and the https page opens instead.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        onlyABrowserOpensLinks();
        click(rate.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://play.google.com/store/apps/details?id=" + detail.getPackageName(), shadowOf(detail).getNextStartedActivity().getDataString());
        // rated is recorded after the fallback too.
        assertTrue(detail.getSharedPreferences("MyPref", 0).getBoolean("rated", false));
    }

    @Test
    public void openMcpeLaunchesTheGameOrSaysToInstallIt() throws Exception {
        MainActivity detail = install(0);
        click(detail.actionButton);
        // No activity is registered for the game's package yet, so the click only shows a toast.
        assertEquals("Please install the original version of Minecraft.", ShadowToast.getTextOfLatestToast());

        ComponentName launcher = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a MAIN/LAUNCHER activity for the game's package lets the launch intent
        // resolve.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        click(detail.actionButton);
        assertEquals(launcher, shadowOf(detail).getNextStartedActivity().getComponent());
    }

    @Test
    public void crossPromotionButtonIsNamedAndOpensTheStoreOrIsHidden() throws Exception {
        MainActivity detail = openDetail(0);
        Button promo = detail.findViewById(R.id.buttonAd);
        assertEquals("Lucky Block Builder", promo.getText().toString());
        click(promo);
        // The button's text and package come from the config's ad fields.
        assertEquals("market://details?id=com.example.crosspromo", shadowOf(detail).getNextStartedActivity().getDataString());

        // Clearing the package and reopening the same intent hides the button, which keeps its
        // place in the layout as INVISIBLE.
        Constants.appPackageUrlModAd = "";
        MainActivity noPromo = start(MainActivity.class, detail.getIntent());
        assertEquals(View.INVISIBLE, noPromo.findViewById(R.id.buttonAd).getVisibility());
    }
}
