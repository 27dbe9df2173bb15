/*
 * Adapts a DoctorInfo list to MySpecialDoctorItemView rows and reuses recycled rows where it can.
 * The filter text and from-type stored on the adapter are pushed into each row on every getView,
 * so new values reach visible rows once the list refreshes.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class MySpecialDoctorAdapter extends MyBaseAdapter<DoctorInfo>{
    
    private String mFilterStr;
    private int mFromType;
    
    public MySpecialDoctorAdapter(Context context) {
        super(context);
    }
    
    public void setFilterStr(String filterstr) {
        this.mFilterStr = filterstr;
    }
    
    public void setFromType(int fromtype) {
        this.mFromType = fromtype;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DoctorInfo info = getItem(position);
        View returnView = convertView;
        // A recycled row gets the current filter and from-type before setHospital, because
        // setHospital is the call that redraws.
        if (returnView instanceof MySpecialDoctorItemView) {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.view.setFilterStr(mFilterStr);
            holder.view.setFromType(mFromType);
            holder.view.setHospital(info);
        }else{
            // A new row takes everything through its constructor, which draws immediately.
            MySpecialDoctorItemView fView = new MySpecialDoctorItemView(mContext,info,mFilterStr,mFromType);
            ViewHolder holder = new ViewHolder(fView);
            fView.setTag(holder);
            returnView = fView;
        }
        return returnView;
    }
    
    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
    
    @Override
    public DoctorInfo getItem(int position) {
        // Positions past the end give null, which the row's draw step ignores.
        if (mList == null || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }
    
    /**
     * Replaces the contents in place and asks the list to redraw.
     */
    public void alertData(List<DoctorInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    
    public static class ViewHolder {
        MySpecialDoctorItemView view;

        public ViewHolder(MySpecialDoctorItemView fView) {
            view = fView;
        }
    }

    
}
