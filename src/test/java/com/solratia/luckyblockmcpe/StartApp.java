/*
 * Prints the front screen's class name, each tab's label and each visible mod's title and
 * description to standard output, asserting nothing.
 */
package com.solratia.luckyblockmcpe;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/**
 * Not a test: the README's start command. Starts the launcher activity by its MAIN/LAUNCHER intent, with the
 * content stand-in serving its sample content, follows the app to the front screen and prints what it shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        FrontActivity front = launchFront();
        System.out.println("Screen: " + front.getClass().getSimpleName());
        TabLayout tabs = front.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        RecyclerView list = front.findViewById(R.id.ModRecyclerView);
        // getChildCount counts only rows currently attached to the list, so mods scrolled off
        // screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            TextView description = list.getChildAt(i).findViewById(R.id.description);
            System.out.println("Mod: " + title.getText() + " - " + description.getText());
        }
    }
}
