/*
 * Feeds an ExpandableListView a copy of the month groups handed to alertData, with one header row
 * per month and one row per bill in that month's array. Each alertData call replaces the whole
 * list, redraws it and expands every group, so no month is ever left collapsed. A recycled row
 * view is reused when it has the matching class and is rebound to the new item; otherwise a fresh
 * view is built from the activity.
 */
package com.health.patient.bill;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.evtario.patientbase.bean.Bill;
import com.evtario.patientbase.bean.BillOfMonth;

import java.util.ArrayList;
import java.util.List;

/**
 * Bills grouped by month: a MyBillLableItemView per month and a MyBillItemView per bill. Every
 * month stays expanded.
 */
public class MyBillAdapter extends BaseExpandableListAdapter {

    /**
     * Context that each newly built row view is created with.
     */
    private final Activity mActivity;
    /**
     * Kept so alertData can expand the groups after a data change.
     */
    private final ExpandableListView mExpandableListView;
    /**
     * The adapter's own copy: callers' lists are copied in, so later changes to them are not seen
     * until the next alertData.
     */
    private final List<BillOfMonth> mBills = new ArrayList<>();

    public MyBillAdapter(Activity activity, ExpandableListView expandableListView) {
        mActivity = activity;
        mExpandableListView = expandableListView;
    }

    /**
     * A null list empties the adapter. Expansion runs after notifyDataSetChanged so the group
     * count the list view sees already matches mBills; three months, for example, give
     * expandGroup(0), expandGroup(1) and expandGroup(2).
     */
    public void alertData(List<BillOfMonth> bills) {
        mBills.clear();
        if (bills != null) {
            mBills.addAll(bills);
        }
        notifyDataSetChanged();
        for (int i = 0; i < mBills.size(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return mBills.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A month with a null array counts as having no bills, so getChild is never asked about
        // it.
        List<Bill> bills = mBills.get(groupPosition).getArray();
        return bills == null ? 0 : bills.size();
    }

    @Override
    public BillOfMonth getGroup(int groupPosition) {
        return mBills.get(groupPosition);
    }

    @Override
    public Bill getChild(int groupPosition, int childPosition) {
        return mBills.get(groupPosition).getArray().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: they shift whenever
        // alertData replaces or reorders the months.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MyBillLableItemView view;
        // instanceof is also false for a null convertView, so a row shown for the first time falls
        // through to a new view.
        if (convertView instanceof MyBillLableItemView) {
            view = (MyBillLableItemView) convertView;
            view.setBills(getGroup(groupPosition));
        } else {
            view = new MyBillLableItemView(mActivity, getGroup(groupPosition));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        MyBillItemView view;
        if (convertView instanceof MyBillItemView) {
            view = (MyBillItemView) convertView;
            view.setBill(getChild(groupPosition, childPosition));
        } else {
            view = new MyBillItemView(mActivity, getChild(groupPosition, childPosition));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
