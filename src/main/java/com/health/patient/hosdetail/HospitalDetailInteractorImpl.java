/*
 * Sends the two hospital HTTP requests, each with the current user token, and turns their replies
 * into calls on OnHospitalDetailListener. Each request gets its own GetHospitalHttpRequestListener
 * tagged with a type string, and that tag decides which success or failure callback runs.
 */
package com.health.patient.hosdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HospitalDetailInteractorImpl implements HospitalDetailInteractor {

    private static final String TYPE_GET_HOSPITALDEPARTMENT = "getHospitalDepartment";
    private static final String TYPE_GET_HOSPITAL = "getHospital";

    private final EvtarioHttpRequestUtil mRequest;
    /**
     * Detail requests use their own request object, separate from the department one.
     */
    private final EvtarioHttpRequestUtil mDetailInfoRequest;

    public HospitalDetailInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mDetailInfoRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalDepartment(String request_org, String hospital_guid, final OnHospitalDetailListener listener) {
        // The listener is wrapped with the department tag, so its reply reaches the department
        // callbacks.
        mRequest.doGetHospitalDepartment(request_org, AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetHospitalHttpRequestListener(listener,TYPE_GET_HOSPITALDEPARTMENT));
    }

    @Override
    public void getHospital(String hospital_guid, final OnHospitalDetailListener listener) {
        mDetailInfoRequest.doHospitalDetail(hospital_guid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetHospitalHttpRequestListener(listener, TYPE_GET_HOSPITAL));
    }

    /**
     * Static, so it holds no reference to the interactor, only the listener and its tag.
     */
    private static final class GetHospitalHttpRequestListener extends HttpRequestListener {

        private final OnHospitalDetailListener listener;
        private final String mType;

        GetHospitalHttpRequestListener(OnHospitalDetailListener listener, String type) {
            this.listener = listener;
            mType = type;
        }

        @Override
        public void onSuccess(String result) {
            // A tag matching neither constant drops the reply without any callback.
            if (TYPE_GET_HOSPITALDEPARTMENT.equals(mType)) {
                listener.onGetHospitalDepartmentSuccess(result);
            } else  if (TYPE_GET_HOSPITAL.equals(mType)) {
                listener.onGetHospitalDetailSuccess(result);
            }
        }

        @Override
        public boolean onFailure(int code, String error) {
            if (TYPE_GET_HOSPITALDEPARTMENT.equals(mType)) {
                listener.onGetHospitalDepartmentFailure(error);
            } else  if (TYPE_GET_HOSPITAL.equals(mType)) {
                listener.onGetHospitalDetailFailure(error);
            }
            // Returns true for every failure, including one with an unknown tag.
            return true;
        }
    }
}
