/*
 * Shared Robolectric setup for the app's tests. Each test gets a freshly started sample content
 * host, a new event bus and reset static Constants, then drives the real app from the launcher
 * activity. The helpers idle the main looper after every action so posted work runs before
 * assertions, and waitUntil covers work done on background threads. Package manager shadows let
 * tests register activities and make unresolved intents fail.
 */
package com.solratia.luckyblockmcpe;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.Model.Constants.Constants;

import contenthost.ContentHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the content stand-in for each test and gives the app a fresh bus and fresh Constants.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ContentHost host;
    protected Context context;

    @Before
    public void startHost() throws Exception {
        host = ContentHost.startSample();
        context = RuntimeEnvironment.getApplication();
        // A new bus drops subscribers left registered by an earlier test, so its events cannot
        // reach that test's activities.
        GlobalBus.sBus = EventBus.builder().build();
        // Static values survive between tests in the same process. Resetting them makes each test
        // start from the same state, and a launch through the splash screen fills them again from
        // the downloaded config.
        Constants.modsList.clear();
        Constants.activeAds = true;
        Constants.appPackageUrlModAd = "";
    }

    @After
    public void stopHost() {
        // Runs after every test, including those that stopped the host themselves to make
        // downloads fail.
        host.stop();
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds. Each round idles the main looper so
        // results posted there from background threads, such as ImageLoader's bitmap, actually
        // run.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more, so a condition that never held fails with "timed out" instead of
        // passing silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible, as a real launch
        // would.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The launcher activity, started as Android does, followed to the front screen. */
    protected FrontActivity launchFront() throws Exception {
        // Resolves the launcher from the manifest, so the test follows whatever activity Android
        // would open first.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // The splash screen starts the next screen only after its config download finishes on
        // another thread, hence the wait.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent; FrontActivity is built from it whatever
        // component it names.
        return start(FrontActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    protected static void click(View view) {
        view.performClick();
        // Idling after the click lets work the click posted run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row at position, or the view with the given id inside it. */
    protected static void clickRow(RecyclerView list, int position, int id) {
        // Only rows already laid out have a holder, so the position must be on screen; id 0 clicks
        // the whole row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        click(id == 0 ? row.itemView : row.itemView.findViewById(id));
    }

    /** From here on a link opens only where an app takes it, and only a browser takes https links. */
    protected void onlyABrowserOpensLinks() {
        // With this on, startActivity throws ActivityNotFoundException for intents no registered
        // activity resolves, which is what sends StarDialog to its web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed because startActivity adds it to implicit intents before
        // matching.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** The ids of the mods stored in the app's database. */
    protected List<Integer> storedIds() {
        List<Integer> ids = new ArrayList<>();
        // Reads the app's database file directly rather than through the app; a missing file
        // yields an empty list.
        File file = context.getDatabasePath(Constants.DATABASE_NAME);
        if (file.exists()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // ORDER BY id makes the result comparable with fixed expected lists such as [1, 3].
            try (Cursor cursor = db.rawQuery("SELECT id FROM Mods ORDER BY id", null)) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(0));
                }
            } catch (SQLiteException notCreatedYet) {
                // the app has not made its table yet
            } finally {
                db.close();
            }
        }
        return ids;
    }

    /** The resource a view's drawable was made from. */
    protected static int drawableOf(ImageView view) {
        // Compares by resource id, since two drawables made from the same resource are different
        // objects.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Opens the detail screen of the config's mod at position from the Mods tab, with ads off. */
    protected MainActivity openDetail(int position) throws Exception {
        FrontActivity front = launchFront();
        // Set after launch and before the click, so the row opens the detail screen at once
        // instead of going through an ad.
        Constants.activeAds = false;
        clickRow(front.findViewById(R.id.ModRecyclerView), position, 0);
        return start(MainActivity.class, shadowOf(front).getNextStartedActivity());
    }
}
