/*
 * Builds list rows for doctor schedules by showing each position's DoctorSchedule in a
 * SimpleDoctorScheduleItemView. A recycled row is rebound through its ViewHolder tag, and a new
 * row is built when there is none.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SimpleDoctorScheduleAdapter extends DoctorScheduleAdapter {

    public SimpleDoctorScheduleAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorSchedule info = getItem(position);
        View returnView = convertView;
        // Reuse needs both the right view type and a holder tag. A row built for a null item never
        // gets a tag, so it is rebuilt instead of rebound.
        if (returnView instanceof SimpleDoctorScheduleItemView && returnView.getTag() != null) {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.setDoctorSchedule(info);
        } else {
            SimpleDoctorScheduleItemView fiv = new SimpleDoctorScheduleItemView(mContext, info);
            ViewHolder holder = new ViewHolder(fiv);
            if (info != null) {
                fiv.setTag(holder);
            }
            returnView = fiv;
        }
        return returnView;
    }

    public static class ViewHolder {
        private final SimpleDoctorScheduleItemView view;

        public ViewHolder(SimpleDoctorScheduleItemView view) {
            this.view = view;
        }

        public void setDoctorSchedule(DoctorSchedule p) {
            view.setDoctorSchedule(p);
        }
    }
}
