/*
 * Declares two creation calls with identical parameters that differ only in which creation path
 * the implementation takes. Each call reports back through the listener instead of returning a
 * value.
 */
package com.evtario.patientbase.createappointment;

/**
 * Creates an appointment, either the normal way or the PT way; the result arrives through the
 * listener.
 */
public interface CreateAppointmentInteractor {
    /**
     * All ten values are strings, so the compiler cannot catch two of them passed in the wrong
     * order; callers must follow this exact sequence.
     */
    void registerAppointmentCreate(String deptId,
                                   String doctorGuid,
                                   String cardId,
                                   String time,
                                   String timeSlot,
                                   String startTime,
                                   String endTime,
                                   String timeSlotSeq,
                                   String infoId,
                                   String confirmCode,
                                   OnCreateAppointmentFinishedListener listener);

    /**
     * Takes the same ten values in the same order as the normal call, so one set of arguments can
     * feed either.
     */
    void registerAppointmentCreatePT(String deptId,
                                     String doctorGuid,
                                     String cardId,
                                     String time,
                                     String timeSlot,
                                     String startTime,
                                     String endTime,
                                     String timeSlotSeq,
                                     String infoId,
                                     String confirmCode,
                                     OnCreateAppointmentFinishedListener listener);
}
