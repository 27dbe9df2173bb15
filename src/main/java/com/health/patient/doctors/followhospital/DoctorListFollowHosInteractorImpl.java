/*
 * Fetches one page of doctors from the hospitals the user follows, optionally filtered by keyword,
 * and reports the outcome to an OnGetDoctorListFollowHosListener. The public method forwards the
 * paging arguments and the current user token to the HTTP helper. A nested adapter turns the
 * helper's success and failure callbacks into the listener's two methods.
 */
package com.health.patient.doctors.followhospital;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorListFollowHosInteractorImpl implements
        DoctorListFollowHosInteractor {

    private final EvtarioHttpRequestUtil mDoctorListRequest;

    public DoctorListFollowHosInteractorImpl(Context context) {
        mDoctorListRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMyFollowHospitalDoctorArray(String keyword, int mOnPage,
                                               int pageCount, final OnGetDoctorListFollowHosListener listener) {
        // The token is read fresh on every call, so a login change between requests is picked up
        // without rebuilding this object.
        mDoctorListRequest
                .doMyFollowHospitalDoctorArray(keyword, mOnPage, pageCount,
                        AppSharedPreferencesHelper.getCurrentUserToken(),
                        new GetMyFollowHospitalDoctorArrayHttpRequestListener(
                                listener));
    }

    /**
     * Static, so a pending request holds only the caller's listener and not this interactor.
     */
    private static final class GetMyFollowHospitalDoctorArrayHttpRequestListener
            extends HttpRequestListener {

        private final OnGetDoctorListFollowHosListener listener;

        GetMyFollowHospitalDoctorArrayHttpRequestListener(
                OnGetDoctorListFollowHosListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onGetDoctorListSuccess(response);
        }

        @Override
        public boolean onFailure(int httpCode, String result) {
            // Only the result text is passed on; the HTTP status code is dropped.
            listener.onGetDoctorListFailure(result);
            return true;
        }
    }

}
