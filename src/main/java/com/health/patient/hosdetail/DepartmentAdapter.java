/*
 * Adapter for department rows, each drawn as a DepartmentItemView, with one row highlighted as
 * selected. getView reuses a row by reading the ViewHolder kept in its tag, and builds a new row
 * otherwise. Each row is told whether its position equals mSelectedIndex. alertData replaces the
 * whole list and triggers a redraw. DepartmentWithQueueInfoAdapter subclasses this and keeps the
 * selection and list handling.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class DepartmentAdapter extends MyBaseAdapter<DepartmentInfo> {
    /**
     * Defaults to 0, so the first row starts out selected. setSelectedIndex only stores the value;
     * rows repaint on the next getView, for example after notifyDataSetChanged.
     */
    protected int mSelectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    public DepartmentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentInfo info = getItem(position);
        View returnView = convertView;
        ViewHolder holder;
        // The instanceof test is false for a null convertView and for a row view of another type,
        // so both cases build a fresh row.
        if (returnView instanceof DepartmentItemView) {
            holder = (ViewHolder) returnView.getTag();
        } else {
            DepartmentItemView view = new DepartmentItemView(mContext);
            holder = new ViewHolder(view);
            view.setTag(holder);
            returnView = view;
        }
        holder.setInfo(info, position == mSelectedIndex);
        return returnView;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public DepartmentInfo getItem(int position) {
        // A position at or past the list size returns null rather than throwing.
        return null == mList ? null : (position < mList.size() ? mList
                .get(position) : null);
    }

    /**
     * Clears the current list and copies in the new one, so the list argument must not be null.
     */
    public void alertData(List<DepartmentInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        DepartmentItemView view;

        ViewHolder(DepartmentItemView view) {
            this.view = view;
        }

        public void setInfo(DepartmentInfo info, boolean selected) {
            view.setInfo(info, selected);
        }
    }
}
