package com.dorletec.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dorletec.m.Health;
import com.dorletec.m.HealthRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康电子档案
 * Expandable list with one group per year (HealthRecord) and one child per record (Health) of
 * that year. Every group is kept expanded, so all records of all years show.
 */
public class HealthRecordAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final ExpandableListView mExpandableListView;
    private final List<HealthRecord> mHealthRecordList;

    public HealthRecordAdapter(Context context, ExpandableListView expandableListView) {
        mContext = context;
        mExpandableListView = expandableListView;
        mHealthRecordList = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return mHealthRecordList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each year's getList() must not be null. An empty list gives a year heading with no rows
        // under it.
        return mHealthRecordList.get(groupPosition).getList().size();
    }

    @Override
    public HealthRecord getGroup(int groupPosition) {
        return mHealthRecordList.get(groupPosition);
    }

    @Override
    public Health getChild(int groupPosition, int childPosition) {
        return mHealthRecordList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only unique within its group. The same id repeats in every year.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and those shift whenever alertData replaces the years. So they
        // cannot be reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HealthRecord healthRecord = getGroup(groupPosition);
        HealthGroupItemView itemView;
        // convertView may be null or a view of another kind. Only a HealthGroupItemView is reused
        // and rebound; anything else gets a new view.
        if (convertView instanceof HealthGroupItemView) {
            itemView = (HealthGroupItemView) convertView;
            itemView.setHealthRecord(healthRecord);
        } else {
            itemView = new HealthGroupItemView(mContext, healthRecord);
        }
        return itemView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        Health health = getChild(groupPosition, childPosition);
        HealthChildItemView itemView;
        // Same reuse rule as for groups. A recycled view must be rebound, or it keeps showing the
        // record it held before.
        if (convertView instanceof HealthChildItemView) {
            itemView = (HealthChildItemView) convertView;
            itemView.setHealth(health);
        } else {
            itemView = new HealthChildItemView(mContext, health);
        }
        return itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shows the given years in place of the current ones. The list is copied, but the years in it
     * are the caller's own objects.
     */
    public void alertData(List<HealthRecord> list) {
        // The list must not be null. addAll throws on null after the old years were already
        // cleared. Later changes to the caller's list do not reach the adapter.
        mHealthRecordList.clear();
        mHealthRecordList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Expands every group again after the data changed, since groups cannot be collapsed by the
     * user and new groups would otherwise start collapsed.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < getGroupCount(); ++i) {
            mExpandableListView.expandGroup(i);
        }
    }
}
