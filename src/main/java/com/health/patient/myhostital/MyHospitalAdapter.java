/*
 * List adapter over HospitalInfo that reuses MyHospitalItemView rows. getView rebinds a recycled
 * row through the ViewHolder stored in its tag, or builds a new row and stores a holder on it.
 * alertData replaces the backing list with the given items and notifies the list.
 */
package com.health.patient.myhostital;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.HospitalInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class MyHospitalAdapter extends MyBaseAdapter<HospitalInfo> {


    public static class ViewHolder {
        MyHospitalItemView view;
        public ViewHolder(MyHospitalItemView fView) {
            this.view = fView;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalInfo info = getItem(position);
        View returnView;
        // Any MyHospitalItemView passed back was created below with its holder tag, so the cast
        // finds a holder.
        if (convertView instanceof MyHospitalItemView) {
            returnView = convertView;
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.view.setHospital(info);
        } else {
            MyHospitalItemView fView = new MyHospitalItemView(mContext, info);
            ViewHolder holder = new ViewHolder(fView);
            returnView = fView;
            returnView.setTag(holder);
        }
        return returnView;
    }

    public MyHospitalAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HospitalInfo getItem(int position) {
        // Out-of-range positions give null, which the item view only logs instead of displaying.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void alertData(List<HospitalInfo> list) {
        // Copies the given items, so later changes to the caller's list appear only after another
        // alertData call.
        mList.clear();
        mList.addAll(list);
        this.notifyDataSetChanged();
    }
}
