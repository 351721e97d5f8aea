/*
 * Checks the front screen's mod list against what the test host serves: each row's title,
 * description, lock and heart; the empty view when the served config lists no mods; and a heart
 * tap that stores, then removes, the first mod's id. The empty-list test stops the shared host,
 * writes its own config and starts a new host on the same port before launching, so the app reads
 * that config.
 */
package com.solratia.luckyblockmcpe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import contenthost.ContentHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class ModsTabTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachModShowsItsNameDescriptionLockAndHeart() throws Exception {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so all three
        // rows must be on screen at once.
        RecyclerView list = launchFront().findViewById(R.id.ModRecyclerView);
        String[] names = {"Lucky Block Addon", "Lucky Block Race Mod", "Lucky Block Skyblock Map"};
        for (int i = 0; i < names.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(i == 0, ((TextView) row.findViewById(R.id.description)).getText().toString().startsWith("Adds a breakable"));
            // Only the third mod shows the lock; the other two must be GONE, not merely INVISIBLE.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.lock).getVisibility());
            assertEquals(R.drawable.fav_inactive, drawableOf(row.findViewById(R.id.like_image)));
        }
    }

    @Test
    public void aConfigWithNoModsShowsTheEmptyView() throws Exception {
        // Stopped first because the new host binds the same proxy port, and binding it while the
        // old server still holds it would fail.
        host.stop();
        File config = new File(folder.getRoot(), "config.json");
        Files.write(config.toPath(), "{\"modsList\": [], \"activeAds\": false}".getBytes());
        host = new ContentHost(folder.getRoot(), Integer.getInteger("http.proxyPort")).start();
        FrontActivity front = launchFront();
        assertEquals(View.GONE, front.findViewById(R.id.ModRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, front.findViewById(R.id.alterHolder).getVisibility());
    }

    @Test
    public void likeStoresTheModAndUnlikeRemovesIt() throws Exception {
        RecyclerView list = launchFront().findViewById(R.id.ModRecyclerView);
        clickRow(list, 0, R.id.like_image);
        // Liking row 0 must leave exactly the id 1 stored, and the heart is checked only after
        // that holds.
        waitUntil(() -> storedIds().equals(Collections.singletonList(1)));
        ImageView heart = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_image);
        assertEquals(R.drawable.red_heart, drawableOf(heart));

        clickRow(list, 0, R.id.like_image);
        waitUntil(() -> storedIds().isEmpty());
        heart = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_image);
        assertEquals(R.drawable.fav_inactive, drawableOf(heart));
    }
}
