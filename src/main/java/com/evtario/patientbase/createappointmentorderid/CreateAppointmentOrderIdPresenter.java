package com.evtario.patientbase.createappointmentorderid;

/**
 * Starts the order creation of an appointment; the result is delivered to the view.
 */
public interface CreateAppointmentOrderIdPresenter {
    /**
     * The same fourteen arguments, in the same order as the interactor method, without the
     * listener.
     */
    void registerAppointmentCreateByTimeSlotV1(
            String doctorGuid,
            String cardId,
            String time,
            String timeSlot,
            String deptIdFromHIS,
            String infoId,
            String address,
            String event,
            String type,
            String memo,
            String confirmCode,
            String startTime,
            String endTime,
            String timeSlotSeq);
}
