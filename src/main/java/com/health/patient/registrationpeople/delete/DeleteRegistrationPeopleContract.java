/*
 * Declares the three roles of the delete flow: the view that the presenter drives and reports
 * success to, the presenter that the screen calls with the chosen card list, and the interactor
 * that sends that list over the network and reports back through a listener.
 */
package com.health.patient.registrationpeople.delete;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.PersonModel;

public class DeleteRegistrationPeopleContract {

    public interface DeleteRegistrationPeopleView {

        boolean isFinishing();

        void showErrorResponsePrompt(String promptText);

        void showProgress();

        void hideProgress();

        void onDeleteCardsSuccess(PersonModel data);
    }

    public interface DeleteRegistrationPeoplePresenter {

        void deleteRegistrationPeople(String cardList);
    }

    public interface DeleteRegistrationPeopleInteractor {

        void deleteRegistrationPeople(String cardList, NetworkRequestListener networkRequestListener);
    }

}
