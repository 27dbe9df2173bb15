/*
 * Requests the inpatient appointment basic data for a given type, attaching the current user
 * token. A static adapter relays the raw response or the error message to the supplied listener.
 */
package com.health.patient.inpatientappoinment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 获取住院预约基础数据interactor实现类
 */

public class GetInpatientAppointmentBasicInfoInteractorImpl implements InpatientAppoinmentContact.GetInpatientAppoinmentBasicInfoInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetInpatientAppointmentBasicInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getInpatientAppointmentBasicInfo(String type, InpatientAppoinmentContact.OnGetInpatientAppoinmentBasicInfoFinishedListener onGetInpatientAppoinmentBasicInfoFinishedListener) {
        // The token is fetched on each call rather than stored in the interactor.
        mRequest.getInpatientAppoinmentBasicInfo(type, AppSharedPreferencesHelper.getCurrentUserToken(), new BaseInfoHttpRequestListener(onGetInpatientAppoinmentBasicInfoFinishedListener));
    }

    /**
     * Being static, the adapter keeps no reference to the interactor. It drops the error type and
     * forwards only the message.
     */
    private static class BaseInfoHttpRequestListener extends HttpRequestListener {
        private final InpatientAppoinmentContact.OnGetInpatientAppoinmentBasicInfoFinishedListener listener;

        BaseInfoHttpRequestListener(InpatientAppoinmentContact.OnGetInpatientAppoinmentBasicInfoFinishedListener onGetInpatientAppoinmentBasicInfoFinishedListener) {
            listener = onGetInpatientAppoinmentBasicInfoFinishedListener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetInpatientAppoinmentBasicInfoSuccess(result);
        }

        @Override
        public boolean onFailure(int errType, String errMsg) {
            listener.onGetInpatientAppoinmentBasicInfoFailure(errMsg);
            return true;
        }
    }
}
