/*
 * Connects the search view to the interactor. It sends page, size and keyword down, and on each
 * response it first calls hideProgress on the view and then passes the raw result or the error
 * message up.
 */
package com.health.patient.searchDoctor;

import android.content.Context;

public class DoctorSearchPresenterImpl implements DoctorSearchPresenter, OnGetDoctorListListener {

      private final DoctorSearchInteractor doctorInteractor;
      private final DoctorSearchView doctorView;

      public DoctorSearchPresenterImpl(DoctorSearchView doctorView, Context context) {
            this.doctorView = doctorView;
            // The presenter builds its own interactor and registers itself as the listener for
            // each request.
            doctorInteractor = new DoctorSearchInteractorImpl(context);
      }

      @Override
      public void searchDoctorArray(int pageNo, int pageSize, String keyword) {
            doctorInteractor.searchDoctorArray(pageNo, pageSize, keyword, DoctorSearchPresenterImpl.this);
      }

      @Override
      public void onGetDoctorListSuccess(String result) {
            // hideProgress runs before the result is handled, so the view's refresh animation
            // stops whether or not the result is used.
            doctorView.hideProgress();
            doctorView.refreshDcotors(result);
      }

      @Override
      public void onGetDoctorListFailure(String error) {
            doctorView.hideProgress();
            doctorView.setHttpException(error);
      }
}
