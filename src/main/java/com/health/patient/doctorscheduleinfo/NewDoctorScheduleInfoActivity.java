/*
 * Confirms a future appointment in the same list dialog, but on commit asks
 * CreateAppointmentOrderIdPresenter to create an order. The response reaches
 * createAppointmentOrderIdSuccess in the base class, which records the order's source and card and
 * posts a GetOrderEvent, so payment follows.
 */
package com.health.patient.doctorscheduleinfo;

import android.view.View;

import com.linhe.people.R;
import com.evtario.appbase.util.ViewUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * Differs from DoctorScheduleInfoActivity only in how the commit button builds and sends its
 * request.
 */
public class NewDoctorScheduleInfoActivity extends AbsDoctorScheduleInfoActivity {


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
                                // Cancel only closes the dialog and leaves the selected card and
                                // schedule unchanged.
                                mAppointmentDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAppointmentDialog.dismiss();
                                // Unlike DoctorScheduleInfoActivity, missing values are sent as
                                // empty strings rather than null. Without a time slot, the
                                // schedule's time type stands in as the slot: e.g. a time type of
                                // 1 is sent as "1" with empty start and end times.
                                String startTime = "", endTime = "", timeSlot = "";
                                if (null == mDoctorScheduleTime) {
                                    timeSlot = String.valueOf(mScheduleInfo.getRegTimeType());
                                } else {
                                    startTime = mDoctorScheduleTime.getStartTime();
                                    endTime = mDoctorScheduleTime.getEndTime();
                                    timeSlot = mDoctorScheduleTime.getTimeSlotSeq();
                                }
                                // timeSlot is sent twice, as the fourth and the last argument, and
                                // five empty strings sit between the info id and the start time.
                                mCreateAppointmentOrderIdPresenter.registerAppointmentCreateByTimeSlotV1(
                                        mInfo.getUserGuid(),
                                        mRegistrationCard.getCard_id(),
                                        mScheduleInfo.getRegDate(),
                                        timeSlot,
                                        mScheduleInfo.getDeptIdFromHIS(),
                                        mScheduleInfo.getInfoId(),
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        startTime,
                                        endTime,
                                        timeSlot);
                            }

                        }, 0, 0);
    }
}
