/*
 * Confirms a future appointment in a dialog that lists the rows from getAppointmentMsg, and on
 * commit asks CreateAppointmentPresenter to create it. The presenter's result then reaches
 * createAppointmentFinish in the base class, which opens the success screen.
 */
package com.health.patient.doctorscheduleinfo;

import android.view.View;

import com.linhe.people.R;
import com.evtario.appbase.util.ViewUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * Only the appointment dialog is defined here; all loading, card handling and callbacks come from
 * the base activity.
 */
public class DoctorScheduleInfoActivity extends AbsDoctorScheduleInfoActivity {

    @Override
    public void showAppointmentDialog() {
        mAppointmentDialog = MyDialogFactory.getDialogFactory()
                .showCommonDialog(
                        this,
                        ViewUtil.createListView(this, getString(R.string.title_schedule_info),
                                null, getAppointmentMsg(), ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT),
                        getString(R.string.dailog_btn_cancle),
                        getString(R.string.dailog_btn_commit),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog; no request is sent.
                                mAppointmentDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the request is sent, so progress
                                // is then shown through showProgress instead.
                                mAppointmentDialog.dismiss();
                                // These values stay null when no time slot was passed in, so a
                                // schedule without a slot is sent with null start, end and slot.
                                String startTime = null, endTime = null, timeSlot = null;
                                if (null != mDoctorScheduleTime) {
                                    startTime = mDoctorScheduleTime.getStartTime();
                                    endTime = mDoctorScheduleTime.getEndTime();
                                    timeSlot = mDoctorScheduleTime.getTimeSlotSeq();
                                }
                                // Sends the schedule's department id, the doctor's user guid, the
                                // card id, the date, the time type as a string, the slot values,
                                // the info id and an empty last argument.
                                mCreateAppointmentPresenter.registerAppointmentCreate(
                                        mScheduleInfo.getDeptIdFromHIS(),
                                        mInfo.getUserGuid(),
                                        mRegistrationCard.getCard_id(),
                                        mScheduleInfo.getRegDate(),
                                        String.valueOf(mScheduleInfo.getRegTimeType()),
                                        startTime, endTime, timeSlot, mScheduleInfo.getInfoId(), "");
                            }

                        }, 0, 0);
    }

}
