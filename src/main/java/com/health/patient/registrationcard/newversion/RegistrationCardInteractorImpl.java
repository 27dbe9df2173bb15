/*
 * Turns each registration card operation into an HTTP call on one request helper and adapts the
 * helper's replies back to the caller's listener. Every public method wraps the given listener in
 * a small static adapter, hands it to the helper and returns at once. Later the helper calls
 * onSuccess or onFailure on that adapter, which forwards the response string or the error message
 * to the matching listener method. Every call except the confirm-code request reads the current
 * user token from shared preferences at call time.
 */
package com.health.patient.registrationcard.newversion;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.registrationcard.OnAddRegistrationCardListener;
import com.health.patient.registrationcard.OnBindRegistrationCardListener;
import com.health.patient.registrationcard.OnDeleteRegistrationCardListener;
import com.health.patient.registrationcard.OnGetRegistrationCardListener;
import com.health.patient.registrationcard.OnQueryRegistrationCardListListener;
import com.health.patient.registrationcard.OnSendConfirmCodeListener;
import com.health.patient.registrationcard.RegistrationCardInteractor;
import com.health.patient.registrationcard.setdefault.OnSetDefaultRegistrationCardListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class RegistrationCardInteractorImpl implements RegistrationCardInteractor {

    /**
     * One request helper per interactor, created from the constructor's context and reused for
     * every call.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public RegistrationCardInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getRegistrationCardArray(OnGetRegistrationCardListener listener) {
        // The token is read on each call rather than cached, so each request carries whatever
        // token is stored at the moment it is made.
        mRequest.doGetRegistrationCardList(AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetRegistrationCardArrayHttpRequestListener(listener));
    }

    @Override
    public void addRegistrationCard(String hospitalGuid, String name, String idCard, String gender, String telephone, String cardNo, String confirmCode, String hisCard, String relationCode,
                                    OnAddRegistrationCardListener listener) {
        mRequest.doAddHospitalRegistrationCard(name, idCard, gender, telephone,
                confirmCode, hisCard, relationCode,AppSharedPreferencesHelper.getCurrentUserToken(), new AddRegistrationCardHttpRequestListener(listener));
    }

    @Override
    public void queryRegistrationCardListByInfo(String hospitalGuid, String name, String idCard, String telephone,
                                                String confirmCode, OnQueryRegistrationCardListListener listener) {
        // Both query methods wrap the listener in the same adapter type, so their replies reach
        // the same onQueryRegistrationCard callbacks.
        mRequest.doQueryRegistrationCardListByInfo(hospitalGuid, name, idCard, telephone,
                confirmCode, AppSharedPreferencesHelper.getCurrentUserToken(), new QueryRegistrationCardListHttpRequestListener(listener));
    }

    @Override
    public void queryRegistrationCardListByCardID(String idCard, OnQueryRegistrationCardListListener listener) {
        mRequest.doQueryRegistrationCardListById(idCard, AppSharedPreferencesHelper.getCurrentUserToken(), new QueryRegistrationCardListHttpRequestListener(listener));
    }

    @Override
    public void deleteRegistrationCard(String registrationCardId, OnDeleteRegistrationCardListener listener) {
        mRequest.doDeleteHospitalRegistrationCard(registrationCardId, AppSharedPreferencesHelper.getCurrentUserToken(), new DeleteRegistrationCardHttpRequestListener(listener));
    }

    @Override
    public void refreshRegistrationCard(String registrationCardId, OnRefreshRegistrationCardListener listener) {
        mRequest.doRefreshHospitalRegistrationCard(registrationCardId, AppSharedPreferencesHelper.getCurrentUserToken(), new RefreshRegistrationCardHttpRequestListener(listener));
    }

    @Override
    public void bindRegistrationCard(String registrationCardId, String type, OnBindRegistrationCardListener listener) {
        // The card id and type are sent along with the token, and the reply goes to the bind
        // listener through its adapter.
        mRequest.doBindRegistrationCard(registrationCardId, type, AppSharedPreferencesHelper.getCurrentUserToken(), new BindRegistrationCardHttpRequestListener(listener));
    }

    @Override
    public void doRetrieveConfirmCode(String telephone, String operation, OnSendConfirmCodeListener listener) {
        // Unlike the other requests, this one sends no user token: the helper gets only the
        // telephone number, the operation string and the adapter.
        mRequest.doRetrieveConfirmCode(telephone, operation,new DoRetrieveConfirmCodeHttpRequestListener(listener));
    }

    @Override
    public void setDefaultRegistrationCard(String registrationCardId, OnSetDefaultRegistrationCardListener listener) {
        mRequest.setDefaultRegistrationCard(registrationCardId, AppSharedPreferencesHelper.getCurrentUserToken(), new SetDefaultRegistrationCardHttpRequestListener(listener));
    }

    /**
     * Adapter from the helper's callback form to OnGetRegistrationCardListener. Because it is
     * static, it holds only the listener and no reference to the interactor.
     */
    private static final class GetRegistrationCardArrayHttpRequestListener extends HttpRequestListener {
        private final OnGetRegistrationCardListener listener;

        GetRegistrationCardArrayHttpRequestListener(OnGetRegistrationCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onGetRegistrationCardSuccess(response);
        }


        /**
         * The numeric error code is dropped: only the message reaches the listener, and true is
         * returned whatever the code.
         */
        @Override
        public boolean onFailure(int error,String msg) {

            listener.onGetRegistrationCardFailure(msg);
            return true;
        }
    }

    /**
     * Adapter for add requests that forwards the helper's success and failure to
     * OnAddRegistrationCardListener.
     */
    private static final class AddRegistrationCardHttpRequestListener extends HttpRequestListener {
        private final OnAddRegistrationCardListener listener;

        AddRegistrationCardHttpRequestListener(OnAddRegistrationCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onAddRegistrationCardSuccess(response);
        }

        @Override
        public boolean onFailure(int error,String msg) {
            listener.onAddRegistrationCardFailure(msg);
            return true;
        }
    }


    /**
     * Shared by the by-info and by-id queries, so both end in the same two listener methods.
     */
    private static final class QueryRegistrationCardListHttpRequestListener extends HttpRequestListener {
        private final OnQueryRegistrationCardListListener listener;

        QueryRegistrationCardListHttpRequestListener(OnQueryRegistrationCardListListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onQueryRegistrationCardSuccess(response);
        }

        @Override
        public boolean onFailure(int error,String errorMsg) {
            listener.onQueryRegistrationCardFailure(errorMsg);
            return true;
        }
    }

    /**
     * Adapter for delete requests. Like the other adapters, its failure path forwards only the
     * message and returns true.
     */
    private static final class DeleteRegistrationCardHttpRequestListener extends HttpRequestListener {
        private final OnDeleteRegistrationCardListener listener;

        DeleteRegistrationCardHttpRequestListener(OnDeleteRegistrationCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onDeleteRegistrationCardSuccess(response);
        }

        /**
         * The int here is named type, but it is the same first failure argument the earlier
         * adapters call error, and it is not forwarded.
         */
        @Override
        public boolean onFailure(int type,String error) {
            listener.onDeleteRegistrationCardFailure(error);

            return true;
        }
    }

    /**
     * Adapter for refresh requests that forwards to OnRefreshRegistrationCardListener.
     */
    private static final class RefreshRegistrationCardHttpRequestListener extends HttpRequestListener {
        private final OnRefreshRegistrationCardListener listener;

        RefreshRegistrationCardHttpRequestListener(OnRefreshRegistrationCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onRefreshRegistrationCardSuccess(response);
        }

        @Override
        public boolean onFailure(int type,String error) {
            listener.onRefreshRegistrationCardFailure(error);

            return true;
        }
    }

    /**
     * Adapter for bind requests that forwards to OnBindRegistrationCardListener.
     */
    private static final class BindRegistrationCardHttpRequestListener extends HttpRequestListener {
        private final OnBindRegistrationCardListener listener;

        BindRegistrationCardHttpRequestListener(OnBindRegistrationCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onBindRegistrationCardSuccess(response);
        }

        @Override
        public boolean onFailure(int type,String error) {
            listener.onBindRegistrationCardFailure(error);

            return true;
        }
    }


    /**
     * Adapter for the confirm-code request. Its listener is the one whose callbacks check whether
     * the view is finishing.
     */
    private static final class DoRetrieveConfirmCodeHttpRequestListener extends HttpRequestListener {
        private final OnSendConfirmCodeListener listener;

        DoRetrieveConfirmCodeHttpRequestListener(OnSendConfirmCodeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onSendConfirmCodeSuccess(response);
        }

        @Override
        public boolean onFailure(int type,String error) {
            listener.onSendConfirmCodeFailure(error);

            return true;
        }
    }

    /**
     * Adapter for setting the default card that forwards to OnSetDefaultRegistrationCardListener.
     * The failure path drops the int and returns true, as the others do.
     */
    private static final class SetDefaultRegistrationCardHttpRequestListener extends HttpRequestListener {
        private final OnSetDefaultRegistrationCardListener listener;

        SetDefaultRegistrationCardHttpRequestListener(OnSetDefaultRegistrationCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onSetDefaultRegistrationCardSuccess(response);
        }

        @Override
        public boolean onFailure(int type,String error) {
            listener.onSetDefaultRegistrationCardFailure(error);

            return true;
        }
    }

}
