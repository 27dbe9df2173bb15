/*
 * MVP contract for loading delivery addresses. The presenter starts the interactor's request, and
 * the interactor reports back through the finished listener. The presenter then updates the view
 * and keeps the whole list, which getDeliveryInfoList returns.
 */
package com.health.patient.drugordersubmit;

import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.appbase.bean.DeliveryInfoList;

public class GetDeliveryInfoContractV2 {
    public interface GetDeliveryInfoViewV2{

        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void refreshAddress(DeliveryInfo deliveryInfo);
    }

    public interface GetDeliveryInfoPresenterV2 {

        void getDeliveryInfo();
        /**
         * Null until a load succeeds.
         */
        DeliveryInfoList getDeliveryInfoList();
    }

    public interface OnGetDeliveryInfoFinishedListenerV2 {

        void onGetDeliveryInfoSuccess(String result);

        void onGetDeliveryInfoFailure(String error);
    }

    public interface GetDeliveryInfoInteractorV2 {

        void getDeliveryInfo(OnGetDeliveryInfoFinishedListenerV2 listener);
    }

}
