/*
 * Sends the profile and referral updates through EvtarioHttpRequestUtil. Each call attaches the
 * current user token, read from preferences at the moment of the call. A small adapter turns the
 * HTTP success or failure callbacks into calls on the caller's listener. The failure type code is
 * dropped, and only the message is forwarded.
 */
package com.health.patient.minedetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class UpdateInfoInteractorImpl implements UpdateInfoInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public UpdateInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }


    @Override
    public void updateUser(String operationType, String name,
                           String idCard, String avatar, String birthdate, String gender, OnUpdateInfoFinishedListener listener) {
        // An empty string fills the parameter between gender and the token.
        mRequest.doUpdateProfile(operationType, name, idCard, avatar, birthdate, gender, "", AppSharedPreferencesHelper.getCurrentUserToken(), new ProfileHttpRequestListener(listener));
    }

    @Override
    public void updateReferral(String patientGuid, String referral, OnUpdateInvitationCodeListener listener) {
        mRequest.updateReferral(patientGuid, referral, AppSharedPreferencesHelper.getCurrentUserToken(),new ReferralHttpRequestListener(listener));
    }

    /**
     * Static, so a pending request holds only the caller's listener and not the interactor.
     */
    private static class ProfileHttpRequestListener extends HttpRequestListener {
        private final OnUpdateInfoFinishedListener listener;

        ProfileHttpRequestListener(OnUpdateInfoFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onUpdateInfoSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            listener.onUpdateInfoFailure(msg);
            // Always returns true after forwarding the message.
            return true;
        }
    }

    /**
     * Same adapter shape as the profile one, mapped to the invitation-code callbacks.
     */
    private static class ReferralHttpRequestListener extends HttpRequestListener {
        private final OnUpdateInvitationCodeListener listener;

        ReferralHttpRequestListener(OnUpdateInvitationCodeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onUpdateInvitationCodeSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            listener.onUpdateInvitationCodeFailure(msg);
            return true;
        }
    }

}
