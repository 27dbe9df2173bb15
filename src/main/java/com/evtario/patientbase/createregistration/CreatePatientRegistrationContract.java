/*
 * Groups the four callback interfaces for creating a registration. The presenter takes an info id
 * and a doctor guid. The interactor sends the request and reports raw JSON or a failure message
 * through HttpRequestListener. The view shows and hides progress and receives either a parsed
 * Order or the message.
 */
package com.evtario.patientbase.createregistration;

import com.evtario.patientbase.bean.Order;

public class CreatePatientRegistrationContract {

    public interface HttpRequestListener {

        void onRequestCreatePatientRegistrationSuccess(String jsonStr);
        void onRequestCreatePatientRegistrationFailure(String msg);
    }

    public interface CreatePatientRegistrationInteractor {

        void createPatientRegistration(final String infoId,
                                       final String doctor_guid,
                                       final HttpRequestListener listener);
    }

    public interface CreatePatientRegistrationPresenter {
        void createPatientRegistration(String infoId,
                                       String doctor_guid);
    }

    public interface CreatePatientRegistrationView {
        void showProgress();
        void hideProgress();
        void getCreatePatientRegistrationSuccess(Order order);
        void getCreatePatientRegistrationFailure(String msg);
    }
}
