/*
 * Groups the interfaces of the edit flow: the presenter drives the view and calls the interactor,
 * and the interactor reports back through the finished listener with either a success result or a
 * failure message.
 */
package com.health.patient.deliveryinfo;

public class EditDeliveryInfoContact {
    public interface OnEditDeliveryInfoFinishedListener {
        void onEditDeliveryInfoSuccess(String result);

        void onEditDeliveryInfoFailure(String t);
    }

    public interface EditDeliveryInfoInteractor {
        void editDeliveryInfo(final String name, final String mobile, final String address, final OnEditDeliveryInfoFinishedListener listener);
    }

    public interface EditDeliveryInfoView {
        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

        void postDeliveryInfo();
    }

    public interface EditDeliveryInfoPresenter {
        void editDeliveryInfo(final String name, final String mobile, final String address);
    }
}
