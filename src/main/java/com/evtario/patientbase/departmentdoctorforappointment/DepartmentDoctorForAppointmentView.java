package com.evtario.patientbase.departmentdoctorforappointment;

/**
 * Callbacks the doctor list presenter drives for progress, errors and the raw response.
 */
public interface DepartmentDoctorForAppointmentView {
    void showProgress();

    void hideProgress();

    /**
     * Takes the response text unparsed; decoding the doctor list is up to the view.
     */
    void getDoctorEnd(String result);

    void setHttpException(String error);
}
