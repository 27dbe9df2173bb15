/*
 * MVP contract for paying a prescription order. The presenter's orderPay starts the interactor's
 * drugOrderPay, whose listener callbacks return to the presenter, which then updates the view. Ids
 * and the total amount travel as strings.
 */
package com.health.patient.drugordersubmit;

import com.evtario.appbase.bean.PrescriptionInfo;

public class DrugOrderPayContractV2 {

    public interface DrugOrderPayViewV2 {

        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        /**
         * The presenter checks this before paying; when it returns false no request is sent.
         */
        boolean isNetworkAvailable();

        void refreshPrescriptionUi(PrescriptionInfo PrescriptionInfo);
    }

    public interface DrugOrderPayPresenterV2 {

        void orderPay(String prescriptionId, String receiverId, String totalAmount);
    }

    public interface OnDrugOrderPayFinishedListenerV2 {

        void onDrugOrderPaySuccess(String result);

        void onDrugOrderPayFailure(String error);
    }

    public interface DrugOrderPayInteractorV2 {

        void drugOrderPay(String prescriptionId, String receiverId, String totalAmount, OnDrugOrderPayFinishedListenerV2 listener);
    }
}
