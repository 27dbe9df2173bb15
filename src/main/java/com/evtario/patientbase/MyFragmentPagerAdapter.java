/*
 * Gives the pager fragments straight from a list supplied at construction; position indexes that
 * list and the page count is its size.
 */
package com.evtario.patientbase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter over a fixed list of pages, one fragment per tab.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept, not copied, so later changes to it show through getItem and
     * getCount.
     */
    private final List<Fragment> mFragments;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from List.get.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
