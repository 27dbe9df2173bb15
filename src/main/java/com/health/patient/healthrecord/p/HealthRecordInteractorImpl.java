/*
 * Fetches one page of health records for a person through the HTTP helper, attaching the current
 * user's token read from shared preferences. The nested listener adapts the helper's callback to
 * the contract's listener: a success body is passed on unchanged, and on failure only the error
 * text is passed on, dropping the numeric code, and onFailure returns true.
 */
package com.health.patient.healthrecord.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.healthrecord.HealthRecordContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HealthRecordInteractorImpl implements HealthRecordContract.HealthRecordInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public HealthRecordInteractorImpl(Context context) {
        // One request helper per interactor, built from the context the presenter hands in.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHealthRecordList(int pageNo, int pageSize, String personId, HealthRecordContract.HttpRequestListener listener) {
        mRequest.getHealthRecordList(pageNo, pageSize, personId
                , AppSharedPreferencesHelper.getCurrentUserToken()
                , new HealthRecordHttpRequestListener(listener));
    }


    private static final class HealthRecordHttpRequestListener extends HttpRequestListener {

        private final HealthRecordContract.HttpRequestListener listener;

        HealthRecordHttpRequestListener(HealthRecordContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onHealthRecordSuccess(result);

        }

        @Override
        public boolean onFailure(int result, String err) {
            listener.onHealthRecordFailure(err);
            return true;
        }
    }
}
