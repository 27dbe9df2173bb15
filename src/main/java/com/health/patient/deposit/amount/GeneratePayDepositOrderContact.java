/*
 * Declares the three roles for creating a deposit order: the view shows progress, errors and the
 * created order, the presenter starts the request, and the interactor sends it.
 */
package com.health.patient.deposit.amount;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.Order;

public interface GeneratePayDepositOrderContact {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(final String error);

        void onGeneratePayDepositOrderSuccess(final Order order);

        /**
         * The presenter checks this before each callback touches the view.
         */
        boolean isFinishing();
    }

    interface Presenter {
        void generatePayDepositOrder(final boolean isShowProgressView, final String cardId, final String cost);
    }

    interface Interactor {
        void generatePayDepositOrder(final String card_id, final String cost, final NetworkRequestListener callback);
    }
}
