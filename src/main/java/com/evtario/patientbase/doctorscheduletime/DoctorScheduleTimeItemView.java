/*
 * Draws one schedule slot row: the registration time string with the slot's start and end times,
 * and a formatted count of remaining slots. Rows whose count is above zero get a clickable
 * background, and a tap posts a DoctorScheduleTimeEvent with the slot to the default EventBus.
 * Rows at zero or below get a transparent background and gray text. The layout is inflated in init
 * and rebound on each setDoctorScheduleTime, so the adapter can reuse one view for another slot.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.patientbase.R;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.event.DoctorScheduleTimeEvent;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

public class DoctorScheduleTimeItemView extends SNSItemView {
    private DoctorScheduleTime mDoctorSchedule;

    private View mConvertView;
    private TextView schedule_time;
    private TextView schedule_count;
    /**
     * Set only by the three-argument constructor; rebinding to a new slot keeps the same time
     * string.
     */
    private String mRegTime;

    public DoctorScheduleTimeItemView(Context context) {
        super(context);
    }

    public DoctorScheduleTimeItemView(Context context,
                                      DoctorScheduleTime info, String regtime) {
        super(context);
        mDoctorSchedule = info;
        mRegTime = regtime;
        init();
    }

    /**
     * Rebinding goes straight to setUI without inflating again, which is what lets a recycled row
     * show a different slot.
     */
    public void setDoctorScheduleTime(DoctorScheduleTime info) {
        this.mDoctorSchedule = info;
        setUI();
    }

    public DoctorScheduleTime getDoctor() {
        return this.mDoctorSchedule;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {

        // Drops earlier children so that running init again leaves exactly one inflated row inside
        // this view.
        this.removeAllViews();

        LayoutInflater factory = LayoutInflater.from(mContext);

        mConvertView = factory.inflate(R.layout.activity_schedule_time_item,
                null);
        // Width fills the parent and height comes from the schedule_item_height dimension, so
        // every row has the same fixed height whatever its text.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.schedule_item_height));

        mConvertView.setLayoutParams(params);
        this.addView(mConvertView);

        schedule_time = (TextView) mConvertView.findViewById(R.id.schedule_time);
        schedule_count = (TextView) mConvertView.findViewById(R.id.schedule_count);

        setUI();
    }

    private void setUI() {
        // With no slot nothing is rebound, so the row keeps whatever text, colors and click state
        // it had before.
        if (mDoctorSchedule == null) {
            Logger.e("mDoctorSchedule is null");
            return;
        } else {
            // With time string T, start 08:00 and end 08:30 this shows "T 08:00-08:30".
            schedule_time.setText(mRegTime + " " + mDoctorSchedule.getStartTime() + "-" + mDoctorSchedule.getEndTime());
            schedule_count.setText(mContext.getString(R.string.schedule_time_item_count, mDoctorSchedule.getCount()));

            // Both branches set clickability, background and both text colors, so a recycled row
            // never keeps the look of the slot it showed before.
            if (mDoctorSchedule.getCount() > 0) {//剩余号源大于0可点击
                mConvertView.setClickable(true);
                mConvertView.setBackgroundResource(R.drawable.list_item_no_top);
                schedule_time.setTextColor(mContext.getResources().getColor(R.color.second_text_color));
                schedule_count.setTextColor(mContext.getResources().getColor(R.color.second_text_color));
                mConvertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field when tapped, so after a rebind the event carries the
                        // row's current slot, not the one the listener was created with.
                        EventBus.getDefault().post(new DoctorScheduleTimeEvent(mDoctorSchedule));
                    }
                });
            } else {
                mConvertView.setClickable(false);
                mConvertView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                schedule_time.setTextColor(mContext.getResources().getColor(R.color.gray_low));
                schedule_count.setTextColor(mContext.getResources().getColor(R.color.gray_low));
            }
        }
    }
}
