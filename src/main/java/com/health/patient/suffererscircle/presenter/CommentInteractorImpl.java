/*
 * Sends a comment page request with the stored user token and passes the outcome to an
 * OnGetCommentListener. A static inner listener adapts the HTTP callback: success passes on the
 * raw response string and failure passes on only the message.
 */
package com.health.patient.suffererscircle.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CommentInteractorImpl implements CommentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public CommentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientComments(int pageNo, int pageSize, OnGetCommentListener listener) {
        // The token is read at call time, so each request uses whichever user is current then.
        mRequest.getPatientCommunicaiton(pageNo, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetPatientCommentsHttpRequestListener(listener));
    }

    /**
     * Static, so it holds a reference only to the listener and not to the interactor.
     */
    private static final class GetPatientCommentsHttpRequestListener extends HttpRequestListener {

        private final OnGetCommentListener listener;

        GetPatientCommentsHttpRequestListener(OnGetCommentListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String object) {
            listener.onGetPatientCommentSuccess(object);
        }

        @Override
        public boolean onFailure(int responseCode, String msg) {
            listener.onGetPatientCommentFailure(msg);
            return true;
        }
    }
}
