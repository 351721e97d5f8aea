/*
 * Walks the favourites tab from empty, to filled by likes from the Mods tab, refreshed by its
 * retry button and by tab switches, then back down by an unlike. Each like is confirmed in the
 * database through storedIds before the tab is asked to show it.
 */
package com.solratia.luckyblockmcpe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.fragments.FavouriteFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class FavouritesTabTest extends AppTestBase {

    @Test
    public void listsStoredModsReloadsAndUnlikes() throws Exception {
        FrontActivity front = launchFront();
        RecyclerView mods = front.findViewById(R.id.ModRecyclerView);
        ViewPager pager = front.findViewById(R.id.viewPager);
        // Index 1 of the fragment manager's list is the favourites page, matching pager item 1.
        FavouriteFragment tab = (FavouriteFragment) front.getSupportFragmentManager().getFragments().get(1);

        pager.setCurrentItem(1);
        waitUntil(() -> tab.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.recyclerView.getVisibility());

        clickRow(mods, 0, R.id.like_image);
        // Liking Mods row 0 stores id 1 and row 2 below stores id 3, so config ids follow list
        // order.
        waitUntil(() -> storedIds().equals(Collections.singletonList(1)));
        click(tab.retryButton);
        waitUntil(() -> tab.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(1, tab.recyclerView.getAdapter().getItemCount());

        clickRow(mods, 2, R.id.like_image);
        waitUntil(() -> storedIds().equals(Arrays.asList(1, 3)));
        pager.setCurrentItem(0);
        // Leaving the page and returning reloads the list, which now holds both liked mods.
        pager.setCurrentItem(1);
        waitUntil(() -> tab.recyclerView.getAdapter().getItemCount() == 2);

        clickRow(tab.recyclerView, 0, R.id.like_image_icon);
        waitUntil(() -> storedIds().equals(Collections.singletonList(3)));
        Thread.sleep(200);
        // getChildCount counts laid-out rows, so this waits until the unliked row has left the
        // screen, not just the adapter.
        waitUntil(() -> tab.recyclerView.getChildCount() == 1);
        assertEquals(View.VISIBLE, tab.recyclerView.getVisibility());
        TextView title = tab.recyclerView.getChildAt(0).findViewById(R.id.title_textview);
        // The remaining row is the mod with id 3, listed third on the Mods tab.
        assertEquals("Lucky Block Skyblock Map", title.getText().toString());
    }
}
