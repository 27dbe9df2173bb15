package com.evtario.patientbase.departmentdoctorforsameday;

/**
 * Callbacks the doctor list presenter drives for progress, errors and the raw response.
 */
public interface DepartmentDoctorForSameDayAppointmentView {
    void showProgress();

    void hideProgress();

    /**
     * Takes the response text unparsed; decoding the doctor list is up to the view.
     */
    void getDoctorEnd(String result);

    void setHttpException(String error);
}
