package com.evtario.patientbase.createappointmentorderid;

/**
 * Creates the order of an appointment by time slot; the result arrives through the listener.
 */
public interface CreateAppointmentOrderIdInteractor {
    /**
     * Fourteen string arguments in a fixed order. Swapping two of them still compiles but sends
     * the wrong values.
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
            String timeSlotSeq,
            OnCreateAppointmentOrderIdFinishedListener listener);
}
