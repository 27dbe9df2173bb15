/*
 * Feeds DepartmentInfo items to the grid as SpecialDepartmentGridItemView cells. A recycled view
 * is reused when it is such a cell, and a new one is created otherwise. alertData swaps the whole
 * list and notifies the grid; mList and mContext come from MyBaseAdapter.
 */
package com.health.patient.departmentlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class SpecialDepartmentGridViewAdapter extends MyBaseAdapter<DepartmentInfo> {

    public SpecialDepartmentGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentInfo data = mList.get(position);

        SpecialDepartmentGridItemView itemView = null;

        if (convertView instanceof SpecialDepartmentGridItemView) {
            itemView = (SpecialDepartmentGridItemView) convertView;
        } else {
            itemView = new SpecialDepartmentGridItemView(mContext);
        }

        itemView.setData(data);

        return itemView;
    }

    public void alertData(List<DepartmentInfo> list) {
        // Clearing first means a null list leaves the grid empty rather than keeping the old
        // items.
        mList.clear();

        if (list != null) {
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }
}
