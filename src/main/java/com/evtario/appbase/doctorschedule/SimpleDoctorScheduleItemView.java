/*
 * Renders one doctor-schedule row. init inflates the row layout, caches its child views and calls
 * setUI, which either shows only a divider or fills in the schedule time and info text. The layout
 * is inflated only when a schedule is present. setDoctorSchedule calls setUI directly, so it
 * relies on views cached by an earlier init.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class SimpleDoctorScheduleItemView extends SNSItemView {

    /**
     * Current row data. When it is null, init inflates nothing and the cached views stay
     * unassigned.
     */
    private DoctorSchedule mDoctorSchedule;

    private TextView scheduleTime;
    private TextView scheduleInfo;
    private View scheduleDivider;
    private RelativeLayout scheduleLayout;

    public SimpleDoctorScheduleItemView(Context context) {
        super(context);
    }

    public SimpleDoctorScheduleItemView(Context context, DoctorSchedule info) {
        super(context);
        mDoctorSchedule = info;
        init();
    }

    public void setDoctorSchedule(DoctorSchedule info) {
        mDoctorSchedule = info;
        setUI();
    }

    public DoctorSchedule getDoctor() {
        return mDoctorSchedule;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        reset();
    }


    /**
     * Removes existing children before init, so a second inflate does not stack another copy of
     * the row layout.
     */
    private void reset() {
        removeAllViews();
        init();
    }

    private void init() {
        if (mDoctorSchedule != null) {
            LayoutInflater factory = LayoutInflater.from(mContext);
            View convertView = factory.inflate(R.layout.simple_schedule_item, null);

            addView(convertView);
            scheduleTime = (TextView) convertView.findViewById(R.id.schedule_time);
            scheduleInfo = (TextView) convertView.findViewById(R.id.schedule_info);
            scheduleDivider = convertView.findViewById(R.id.schedule_divider);
            scheduleLayout = (RelativeLayout) convertView.findViewById(R.id.schedule_layout);
            setUI();
        }
    }

    private void setUI() {
        // With no data nothing is rebound, and the views keep whatever they last showed.
        if (mDoctorSchedule == null) {
            Logger.e("mUser is null");
            return;
        }

        // 排班信息为空
        if (mDoctorSchedule.getDeptIdFromHIS() == null) {
            // A null department id is the only test for this branch, and the row shrinks to just
            // the divider.
            scheduleDivider.setVisibility(View.VISIBLE);
            scheduleLayout.setVisibility(View.GONE);
        }
        // 显示排班信息
        else {
            scheduleDivider.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.VISIBLE);

            // 排班时间
            scheduleTime.setText(DoctorScheduleUtil.getScheduleTime(mDoctorSchedule));

            scheduleInfo.setVisibility(View.VISIBLE);
            // 排班信息
            String info = DoctorScheduleUtil.getScheduleInfo(mContext, mDoctorSchedule);
            // Text from index 9 to the end is coloured red. For a 12-character string, characters
            // 9 through 11 turn red, while strings of 9 or fewer characters are set plain.
            if (!TextUtils.isEmpty(info) && info.length() > 9) {
                SpannableString ss = new SpannableString(info);
                int count = info.length();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                // EXCLUSIVE_INCLUSIVE makes text later appended at the end take the red colour
                // too.
                ss.setSpan(foregroundColorSpan, 9, count, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                scheduleInfo.setText(ss);
            } else
                scheduleInfo.setText(info);
        }
    }


}
