/*
 * Serves pages and their titles by position from two parallel lists. The page count follows the
 * fragment list alone.
 */
package com.jalnolia.oaapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their titles, for a ViewPager and its tab strip.
 */
public class FragmentAdp extends FragmentPagerAdapter {
    private final List<Fragment> list;
    private final List<String> titles;

    public FragmentAdp(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment object for that position rather than creating a new
        // one.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as the fragment list; a position past its end throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
