/*
 * Declares the three roles of the set-default-card screen. The presenter receives a card id, the
 * interactor sends it and reports back to a NetworkRequestListener, and the view shows progress,
 * errors or the updated person list.
 */
package com.health.patient.registrationpeople.setdefault;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.PersonModel;

public class SetDefaultRegistrationCardContract {

    public interface SetDefaultRegistrationCardView {

        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        /**
         * The presenter checks this before it touches the UI when a response arrives.
         */
        boolean isFinishing();

        void onSetDefaultCardSuccess(PersonModel data);
    }

    public interface SetDefaultRegistrationCardPresenter {
        void setDefaultRegistrationCard(String cardId);
    }

    public interface SetDefaultRegistrationCardInteractor {
        void setDefaultRegistrationCard(String cardId, NetworkRequestListener listener);
    }
}
