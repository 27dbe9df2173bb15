/*
 * Declares the roles for loading the registered people. The view has states for no network, an
 * error, empty data and progress, plus a refresh with the loaded model. The presenter is asked to
 * fetch, and the interactor fetches and reports to a listener.
 */
package com.health.patient.registrationpeople.display;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.PersonModel;

public class DisplayRegistrationPeopleContract {

    public interface DisplayRegistrationPeopleView {

        void hidePageNullOrErrorView();

        boolean isFinishing();

        void showNoInternetView();

        void showErrorResponseView();

        void showEmptyDataView();

        void showErrorResponsePrompt(String promptText);

        boolean isNetworkAvailable();

        void showProgress();

        void hideProgress();

        void refreshUI(PersonModel data);
    }

    public interface DisplayRegistrationPeoplePresenter {

        void getRegistrationPeople();
    }

    public interface DisplayRegistrationPeopleInteractor {

        void getRegistrationPeople(NetworkRequestListener networkRequestListener);
    }

}
