/*
 * Adapts the view-layer search request to an HTTP call that adds the current user's token. The
 * HTTP success or failure callback is passed on to the given OnGetDoctorListListener.
 */
package com.health.patient.searchDoctor;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorSearchInteractorImpl implements DoctorSearchInteractor {
      /**
       * One request helper, created from the given context, is reused for every search.
       */
      private final EvtarioHttpRequestUtil mDoctorListRequest;

      public DoctorSearchInteractorImpl(Context context) {
            mDoctorListRequest = new EvtarioHttpRequestUtil(context);
      }

      @Override
      public void searchDoctorArray(int pageNo, int pageSize, String keyword, OnGetDoctorListListener listener) {
            // The token is read at call time, so each search uses the user who is current at that
            // moment.
            mDoctorListRequest.searchDoctorArray(pageNo, pageSize, keyword,
                    AppSharedPreferencesHelper.getCurrentUserToken(),
                    new SearchDoctorArrayHttpRequestListener(listener));
      }

      /**
       * Static so that it holds no reference to the interactor, only the listener it forwards to.
       */
      private static final class SearchDoctorArrayHttpRequestListener extends HttpRequestListener {
            private final OnGetDoctorListListener listener;

            SearchDoctorArrayHttpRequestListener(OnGetDoctorListListener listener) {
                  this.listener = listener;
            }

            @Override
            public void onSuccess(String result) {
                  listener.onGetDoctorListSuccess(result);
            }

            @Override
            public boolean onFailure(int type, String msg) {
                  listener.onGetDoctorListFailure(msg);
                  return true;
            }
      }
}
