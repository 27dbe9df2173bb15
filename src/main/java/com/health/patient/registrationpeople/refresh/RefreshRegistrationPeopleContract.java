/*
 * Groups the three roles for refreshing one person's registration data: the presenter takes a
 * person id, the interactor sends the request and reports to a NetworkRequestListener, and the
 * view receives progress, empty, error and connectivity states plus the resulting PersonModel.
 */
package com.health.patient.registrationpeople.refresh;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.PersonModel;

public class RefreshRegistrationPeopleContract {
    public interface RefreshRegistrationPeoplePresenter {
        void refreshRegistrationPeople(String personId);
    }

    public interface RefreshRegistrationPeopleView {
        boolean isNetworkAvailable();

        boolean isFinishing();

        void showProgress();

        void hideProgress();

        void hidePageNullOrErrorView();

        void showNoInternetView();

        void showEmptyDataView();

        void showErrorResponseView();

        void showErrorResponsePrompt(String errorContent);

        void refreshUI(PersonModel model);
    }

    public interface RefreshRegistrationPeopleInteractor {
        void refreshRegistrationPeople(String personId, NetworkRequestListener listener);
    }
}
