/*
 * Fetches a department's doctor list over HTTP and relays the outcome to an
 * OnGetDepartmentDoctorListListener. getDepartmentDoctorArray passes the department id and the
 * current user token to the request helper. It wraps the caller's listener in
 * ListHttpRequestListener, which forwards the raw result string on success and only the message on
 * failure.
 */
package com.health.patient.departmentdoctors;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DepartmentDoctorListInteractorImpl implements DepartmentDoctorListInteractor {

    private final EvtarioHttpRequestUtil mDoctorListRequest;
    
    public DepartmentDoctorListInteractorImpl(Context context) {
        mDoctorListRequest = new EvtarioHttpRequestUtil(context);
    }
    
    @Override
    public void getDepartmentDoctorArray(String departmentId,
            OnGetDepartmentDoctorListListener listener) {
        // The token is read at call time, so each request carries whichever user is current when
        // it is made.
        mDoctorListRequest.doDepartmentDoctorArray(departmentId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new ListHttpRequestListener(listener));
        
    }

    /**
     * Static nested class, so it holds no reference to the interactor; it only adapts the
     * HttpRequestListener callbacks to the listener's two methods.
     */
    private static class ListHttpRequestListener extends HttpRequestListener {

        private final OnGetDepartmentDoctorListListener listener;
        
        ListHttpRequestListener(OnGetDepartmentDoctorListListener listener) {
            this.listener = listener;
        }
        
        @Override
        public void onSuccess(String result) {
            listener.onGetDepartmentDoctorListSuccess(result);
        }
        
        @Override
        public boolean onFailure(int type, String msg) {
            listener.onGetDepartmentDoctorListFailure(msg);
            // The failure type code is dropped here; only msg reaches the listener.
            return true;
        }
        
    }
    
}
