/*
 * Sends a new question with the card id, person id and text, and adds the current user's token
 * read at call time. The result goes to an OnAddAskFinishedListener. A static nested adapter maps
 * the HTTP callback onto the listener's success and failure methods.
 */
package com.health.patient.askdoctor;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class AddAskInteractorImpl implements AddAskContact.AddAskInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public AddAskInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void addAsk(String cardId, String personId, String content, AddAskContact.OnAddAskFinishedListener onAddAskFinishedListener) {
        mRequest.addAsk(cardId, personId, content, AppSharedPreferencesHelper.getCurrentUserToken(),
                new AddAskHttpRequestListener(onAddAskFinishedListener));
    }

    /**
     * Static, so it keeps only the listener reference.
     */
    private final static class AddAskHttpRequestListener extends HttpRequestListener {
        private final AddAskContact.OnAddAskFinishedListener listener;

        AddAskHttpRequestListener (AddAskContact.OnAddAskFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String responseInfo) {
            listener.onAddAskSuccess(responseInfo);
        }

        /**
         * The status code is not passed on; only the error text reaches the listener.
         */
        @Override
        public boolean onFailure(int statusCode, String errorInfo) {
            listener.onAddAskFailure(errorInfo);
            return true;
        }
    }

}
