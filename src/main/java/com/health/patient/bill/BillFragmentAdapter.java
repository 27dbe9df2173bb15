/*
 * Pages a list of BillFragments, each with an optional tab title. getItemPosition returns
 * POSITION_NONE for every page, so notifyDataSetChanged makes the pager drop and re-create each
 * page. setBillFragments first removes every old fragment from the FragmentManager in one
 * transaction, runs that transaction at once, and only then swaps in the new list.
 */
package com.health.patient.bill;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class BillFragmentAdapter extends FragmentPagerAdapter {
    private List<BillFragment> mBills;
    private final FragmentManager mFragmentManager;
    private final List<String> mTabs;
    private boolean isStateLoss;

    public BillFragmentAdapter(FragmentManager fragmentManager, List<BillFragment> bills, List<String> tabs) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
        mBills = bills;
        mTabs = tabs;
    }

    @Override
    public BillFragment getItem(int position) {
        return mBills.get(position);
    }

    @Override
    public int getCount() {
        return mBills.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        if (mTabs != null && !mTabs.isEmpty()) {
            // Titles are looked up by the same position as the fragments, so a non-empty mTabs
            // needs at least as many entries as there are pages, or get throws.
            title = mTabs.get(position);
        }
        return title;
    }

    public void setBillFragments(List<BillFragment> fragments) {
        if (mBills != null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            for (BillFragment fragment : mBills) {
                fragmentTransaction.remove(fragment);
            }
            if (isStateLoss) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                isStateLoss = true;
                fragmentTransaction.commitAllowingStateLoss();
            }
            mBills = null;
            // Runs the removal straight away, so the old fragments are gone before
            // notifyDataSetChanged makes the pager ask for the new ones.
            mFragmentManager.executePendingTransactions();
        }
        mBills = fragments;
        // Because of POSITION_NONE, this call replaces every page, not only the pages that
        // changed.
        notifyDataSetChanged();
    }
}
