/*
 * Feeds a list of DoctorScheduleTime slots to a list widget and builds each row as a
 * DoctorScheduleTimeItemView that shows the registration time string given at construction. Rows
 * are recycled: a reused row is rebound through the ViewHolder kept in its tag, and a new row is
 * built with the slot and the time string. alertData swaps the contents of the inherited list and
 * asks the widget to redraw.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class DoctorScheduleTimeAdapter extends MyBaseAdapter<DoctorScheduleTime> {

    /**
     * Passed once to each new row and shown before every slot's start-end range; it never changes
     * for the adapter's lifetime.
     */
    private final String mRegTime;

    public DoctorScheduleTimeAdapter(Context context, String regTime) {
        super(context);
        mRegTime = regTime;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        View returnView = convertView;
        DoctorScheduleTime info = getItem(position);
        // Only rows this adapter builds carry a ViewHolder tag, so the instanceof check guards the
        // cast; a null convertView falls through to building a fresh row.
        if (returnView instanceof DoctorScheduleTimeItemView) {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.view.setDoctorScheduleTime(info);
        } else {
            DoctorScheduleTimeItemView fView = new DoctorScheduleTimeItemView(
                    mContext, info, mRegTime);
            ViewHolder holder = new ViewHolder(fView);
            fView.setTag(holder);
            returnView = fView;
        }
        return returnView;
    }

    @Override
    public int getCount() {
        return (mList == null ? 0 : mList.size());
    }

    @Override
    public DoctorScheduleTime getItem(int position) {
        // Returns null instead of throwing when the list is absent or the position is past its
        // end, e.g. position 3 in a list of size 3.
        return (mList == null || position >= mList.size() ? null
                : mList.get(position));
    }

    public void alertData(List<DoctorScheduleTime> list) {
        // Clears and refills in place, so the list object inherited from the base adapter is kept
        // and only its contents change.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        DoctorScheduleTimeItemView view;

        public ViewHolder(DoctorScheduleTimeItemView fView) {
            view = fView;
        }
    }
}
