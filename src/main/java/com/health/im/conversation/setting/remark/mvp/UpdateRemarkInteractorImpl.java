/*
 * Sends the remark change as a friend-operation HTTP request. Every argument is passed through
 * unchanged, and the current user's token is read from shared preferences at call time. A static
 * nested adapter translates the HTTP library's callbacks into calls on
 * OnUpdateRemarkFinishedListener.
 */
package com.health.im.conversation.setting.remark.mvp;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class UpdateRemarkInteractorImpl implements UpdateRemarkInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public UpdateRemarkInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void updateRemark(String operation, String fromGuid, String toGuid, String fromRole, String toRole,
                             String reason, String applyId, String patientGuid, String hospitalGuid, long createTs,
                             String remark, OnUpdateRemarkFinishedListener listener) {

        // A new adapter per call binds each request to its own listener.
        HttpRequestListener httpRequestListener = new UpdateMarkHttpRequestListener(listener);
        mRequest.doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason, applyId,
                patientGuid, hospitalGuid, createTs, remark, AppSharedPreferencesHelper.getCurrentUserToken(),
                httpRequestListener);
    }

    /**
     * Forwards the success body and the failure response text unchanged; the numeric error code is
     * not passed on.
     */
    private static class UpdateMarkHttpRequestListener extends HttpRequestListener {

        private final OnUpdateRemarkFinishedListener listener;

        UpdateMarkHttpRequestListener(OnUpdateRemarkFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onUpdateRemarkSuccess(response);
        }

        @Override
        public boolean onFailure(int errorCode, String response) {
            listener.onUpdateRemarkFailure(response);
            return true;
        }
    }

}
