/*
 * Sends the edited delivery fields as a "put" request along with the current user's token, and
 * passes the HTTP outcome on to the caller's finished listener.
 */
package com.health.patient.deliveryinfo;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class EditDeliveryInfoInteractorImpl implements EditDeliveryInfoContact.EditDeliveryInfoInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public EditDeliveryInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void editDeliveryInfo(String name, String mobile, String address, EditDeliveryInfoContact.OnEditDeliveryInfoFinishedListener listener) {
        // The token is read at call time, so each request uses whoever is signed in at that
        // moment.
        mRequest.dealDeliveryInfo(
                "put",
                name,
                mobile,
                address,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetDeliveryInfoHttpRequestListener(listener)
        );
    }

    /**
     * Adapts the HTTP callbacks to the finished listener. Because it is static, it keeps only the
     * listener and holds no reference to the interactor.
     */
    private static final class GetDeliveryInfoHttpRequestListener extends HttpRequestListener {
        private final EditDeliveryInfoContact.OnEditDeliveryInfoFinishedListener listener;

        GetDeliveryInfoHttpRequestListener(EditDeliveryInfoContact.OnEditDeliveryInfoFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onEditDeliveryInfoSuccess(result);
        }

        @Override
        public boolean onFailure(int errorType, String errorMessage) {
            listener.onEditDeliveryInfoFailure(errorMessage);
            return true;
        }
    }
}
