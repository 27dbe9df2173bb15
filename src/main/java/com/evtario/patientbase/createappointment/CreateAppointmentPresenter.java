/*
 * Has the same two calls as the interactor, each taking the same ten values in the same order but
 * no listener.
 */
package com.evtario.patientbase.createappointment;

/**
 * Starts an appointment creation; the result is delivered to the view.
 */
public interface CreateAppointmentPresenter {
    /**
     * Argument order matters exactly as in the interactor: every parameter is a String, so a
     * swapped pair still compiles.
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
                                   String confirmCode);

    /**
     * Takes the same ten values as the normal call; only the method chosen decides the path.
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
                                     String confirmCode);
}
