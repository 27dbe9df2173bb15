/*
 * Lists doctors as MyDoctorItemView rows, passing the current keyword and mode to each row.
 * getView rebinds a recycled row through the holder in its tag, or builds a new row from the same
 * values. setFilterStr and setFromType reach only rows built or rebound after they are set, which
 * alertData triggers by replacing the contents and notifying the list.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class MyDoctorAdapter extends MyBaseAdapter<DoctorInfo> {

    private String mFilterStr;// 搜索关键字
    private int mFromType;

    public MyDoctorAdapter(Context context) {
        super(context);
    }

    public void setFilterStr(String filterstr) {
        mFilterStr = filterstr;
    }

    public void setFromType(int fromtype) {
        mFromType = fromtype;
    }

    public static class ViewHolder {

        MyDoctorItemView view;

        public ViewHolder(MyDoctorItemView fView) {
            this.view = fView;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DoctorInfo info = getItem(position);

        View returnView = convertView;

        // The type check also covers a null convertView, which then gets a new row.
        if (returnView instanceof MyDoctorItemView) {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.view.setFilterStr(mFilterStr);
            holder.view.setFromType(mFromType);
            holder.view.setHospital(info);
        } else {
            MyDoctorItemView fView = new MyDoctorItemView(mContext, info, mFilterStr,
                    mFromType);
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
        // Positions at or past the end yield null instead of throwing.
        return (mList != null && position < mList.size()) ? mList.get(position) : null;
    }

    /**
     * Replaces the whole contents rather than appending; list must not be null.
     */
    public void alertData(List<DoctorInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
