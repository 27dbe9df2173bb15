/*
 * Fetches a page of hospitals. getHosArray forwards the operation, paging and province filter,
 * with the current user token, to the HTTP helper. A static listener adapter relays the raw result
 * or the error message to the caller's OnGetHospitalListListener.
 */
package com.health.patient.hospitals;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 获取医院的interactor实现类
 */

public class HospitalListInteractorImpl implements HospitalListInteractor {

    private final EvtarioHttpRequestUtil mHospitalListRequest;

    public HospitalListInteractorImpl(final Context context) {
        mHospitalListRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHosArray(int pageNo, int pageSize, String operation,
                            String userGuid, String provinceId,
                            OnGetHospitalListListener getHospitalListListener) {
        // The helper takes operation first, then page number and page size, which is a different
        // order from this method's parameters.
        mHospitalListRequest.doHospitalList(operation, pageNo, pageSize,
                provinceId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HospitalListHttpRequestListener(getHospitalListListener));

    }

    /**
     * Being static, the adapter carries no reference to the enclosing interactor, only to the
     * listener it forwards to. It discards the error type and passes on only the message.
     */
    private static class HospitalListHttpRequestListener extends HttpRequestListener {

        private final OnGetHospitalListListener listener;

        HospitalListHttpRequestListener(OnGetHospitalListListener l) {
            listener = l;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetHospitalListSuccess(result);
        }

        @Override
        public boolean onFailure(int errType, String errMsg) {
            listener.onGetHospitalListFailure(errMsg);
            return true;
        }
    }

}
