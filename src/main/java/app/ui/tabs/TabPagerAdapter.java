package app.ui.tabs;

import b.m.a.i;
import b.m.a.p;

public class TabPagerAdapter extends p {

    public TabPagerAdapter(i fm) {
        super(fm);
    }

    // Number of tabs
    @Override
    public int a() {
        return 2;
    }

    // Tab title for the given position
    @Override
    public CharSequence a(int position) {
        // Every position other than 0 is titled FAVOURITE, which matches the count of 2.
        if (position == 0) {
            return "MODS";
        } else {
            return "FAVOURITE";
        }
    }
}
