package com.evtario.mvp.appointment;

/**
 * Screen side of the appointment list, driven by the presenter.
 */
public interface AppointmentListView {

    void showProgress();
    void hideProgress();
    /**
     * The view gets the raw response text of one page, unparsed.
     */
    void refreshAppointment(String result);
    void setHttpException(String error);

}
