/*
 * Sends a comment to the server through EvtarioHttpRequestUtil along with the current user token.
 * It turns the HTTP callbacks into OnGetBIListener calls.
 */
package com.health.patient.commitcomment.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CommitCommentInteractorImpl implements CommitCommentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public CommitCommentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void commitComment(String commitComment, OnGetBIListener listener) {
        // The token is read again on each call, so a changed login applies to the next submit.
        mRequest.savePatientCommunicaiton(commitComment, AppSharedPreferencesHelper.getCurrentUserToken(), new CommitCommentHttpRequestListener(listener));
    }

    private static final class CommitCommentHttpRequestListener extends HttpRequestListener {

        private final OnGetBIListener listener;

        CommitCommentHttpRequestListener(OnGetBIListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetBISuccess(result);
        }

        @Override
        public boolean onFailure(int requestCode, String result) {
            listener.onGetBIFailure(result);
            return true;
        }
    }
}
