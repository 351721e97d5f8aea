package app.ui.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.tabs.fragments.FavouriteFragment;
import app.ui.tabs.fragments.ModsFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Number of tabs
    @Override
    public int getCount() {
        return 2;
    }

    // Tab title for the given position
    @Override
    public CharSequence getPageTitle(int position) {
        // Every position other than 0 is titled FAVOURITE, which matches the count of 2.
        if (position == 0) {
            return "MODS";
        } else {
            return "FAVOURITE";
        }
    }

    // The fragment shown in the tab at the given position
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ModsFragment();
        } else {
            return new FavouriteFragment();
        }
    }
}
