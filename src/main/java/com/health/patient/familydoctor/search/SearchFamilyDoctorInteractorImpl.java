/*
 * Sends a family doctor search with the query text and the current user's token, wrapping the
 * caller's listener for the HTTP helper.
 */
package com.health.patient.familydoctor.search;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class SearchFamilyDoctorInteractorImpl implements SearchFamilyDoctorContract.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public SearchFamilyDoctorInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void searchDoctor(String search, NetworkRequestListener requestListener) {
        // Read per call, not cached, so it matches the user signed in when this search starts.
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        mRequest.searchDoctorForFamilyDoctor(search,token,new HttpRequestListenerImpl(requestListener));
    }
}
