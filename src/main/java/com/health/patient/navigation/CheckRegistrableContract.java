/*
 * Declares both sides of the registrability check: View receives the outcome, progress and errors,
 * and UserActionsListener is what a screen calls to start the check.
 */
package com.health.patient.navigation;

public class CheckRegistrableContract {

    public interface View {

        void navigateToCurrentAppointment(String txt);

        void showOfflineAppointment();

        void showProgress();

        void hideProgress();

        void setHttpException(String errorDiscription);
    }

    public interface UserActionsListener {
        void checkRegistrable();
    }
}
