/*
 * Defines the three roles of the deposit-information screen: the presenter asks the interactor to
 * fetch a person's deposit details, receives the outcome through a NetworkRequestListener, and
 * then calls the view's methods to render cards or an empty state.
 */
package com.health.patient.deposit;

import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.evtario.mvp.base.NetworkRequestListener;

import java.util.List;

public interface GetPayDepositInfoContract {

    interface Interactor {
        void getPayDepositInfoContract(String personId, NetworkRequestListener requestListener);
    }

    interface View extends NetworkRequestAbleView {

        void updateData(String personId, String cardId);

        void showSwitchRegistrationPeopleView(String name);

        void buildDepositInfoCard(String category, List<CharSequence> charSequenceList, boolean isShowDividerView);

        void buildPayDepositButtonCard();

        void clearUI();

        void showNoHospitalInformationView();

        void showNoRegistrationPeopleView();
    }

    interface Presenter {

        void getPayDepositInfoContract(boolean isShowProgress, String personId);
    }
}
