/*
 * Binds a list of HospitalInfo items to ProvinceHospitalItemView rows, reusing a recycled row when
 * one is passed in and otherwise building a new one. The row's ViewHolder is stored as the view's
 * tag so a reused row can be rebound through setHospital, and alertData replaces the whole list
 * and triggers a redraw.
 */
package com.health.patient.provinceHosList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.HospitalInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class ProvinceHospitalAdapter extends MyBaseAdapter<HospitalInfo> {

    public ProvinceHospitalAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalInfo info = getItem(position);
        final View returnView;
        ViewHolder holder;
        // Recycled views of any other type are ignored and a fresh item view is built; that view
        // receives the item in its constructor, so no setHospital call is needed on this path.
        if (convertView instanceof ProvinceHospitalItemView) {
            returnView = convertView;
            holder = (ViewHolder) convertView.getTag();
            holder.view.setHospital(info);
        } else {
            ProvinceHospitalItemView fView = new ProvinceHospitalItemView(mContext, info);
            holder = new ViewHolder(fView);
            fView.setTag(holder);
            returnView = fView;
        }
        return returnView;
    }
    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public HospitalInfo getItem(int position) {
        // Positions at or past the end return null instead of throwing, and the item view then
        // logs and skips binding.
        return mList==null ||position>=mList.size()?null:mList.get(position);
    }
    public void alertData(List<HospitalInfo> list){
        // The existing list is refilled in place, and the notification makes every visible row
        // rebind.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public static class ViewHolder {
        ProvinceHospitalItemView view;

        public ViewHolder(ProvinceHospitalItemView fView) {
            this.view = fView;
        }
    }
}
