/*
 * Backs the list inside each appointment-record card. Each String item becomes an
 * AppointmentRecordDetailView, reusing convertView when it already is one and creating a new one
 * otherwise. setData replaces the whole backing list and notifies observers, treating null as an
 * empty list.
 */
package com.health.patient.hospitalappointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class AppointmentRecordDetailAdapter extends MyBaseAdapter<String> {

    public AppointmentRecordDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return buildAppointmentRecordDetailView(convertView, mList.get(position));
    }

    /**
     * 构建预约签到记录详情项
     */
    private View buildAppointmentRecordDetailView(View view, String data) {
        View returnView;
        // A reused row of any other type is ignored and a new view is built instead.
        if (view instanceof AppointmentRecordDetailView) {
            ((AppointmentRecordDetailView) view).setData(data);
            returnView = view;
        } else {
            AppointmentRecordDetailView detailView = new AppointmentRecordDetailView(mContext);
            detailView.setData(data);
            returnView = detailView;
        }
        return returnView;
    }

    public void setData(List<String> itemDataArrayList) {
        // Clearing happens before the null check, so setData(null) empties the card instead of
        // keeping the old rows.
        mList.clear();
        if (itemDataArrayList != null) {
            mList.addAll(itemDataArrayList);
        }
        notifyDataSetChanged();
    }

}
