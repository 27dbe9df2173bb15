/*
 * Groups the view, presenter and interactor roles for creating a membership card order. The
 * presenter method takes the same six order fields as the interactor, plus a showProgress flag.
 * The interactor reports back through a NetworkRequestListener, which the presenter implements.
 */
package com.evtario.patientbase.membership;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.Order;

public interface GenerateMembershipCardOrderContact {
    interface View {
        void showProgress();

        void hideProgress();

        /**
         * The presenter checks this first in both callbacks and drops the result when it returns
         * true.
         */
        boolean isFinishing();

        void onGenerateMembershipCardOrderSuccess(Order order);

        void showErrorResponsePrompt(String error);
    }

    interface Presenter {
        void generateMembershipCardOrder(boolean showProgress, String doctorGuid, String cost, String cardId, String cardNumber,String vipCardType, String orderId);
    }

    interface Interactor{
        void generateMembershipCardOrder(String doctorGuid, String cost, String cardId, String cardNumber,String vipCardType, String orderId, NetworkRequestListener listener);
    }
}
