/*
 * Declares the view, presenter and interactor roles for the prescription detail screen, plus the
 * callback that carries the raw server answer from interactor to presenter.
 */
package com.evtario.mvp.PrescriptionDetail;

import com.evtario.appbase.bean.PrescriptionInfo;

public class PrescriptionDetailContact {
    public interface PrescriptionDetailView {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void refreshPrescriptionUi(PrescriptionInfo info);
    }

    public interface PrescriptionDetailPresenter {
        void getPrescriptionDetail(String operation, String prescriptionId);
    }

    public interface PrescriptionDetailInteractor {
        void getPrescriptionDetail(String operation, String prescriptionId,OnGetPrescriptionDetailListener listener);
    }

    /**
     * The success callback receives the unparsed response body; the failure callback receives only
     * a message.
     */
    public interface OnGetPrescriptionDetailListener {
        void onGetPrescriptionDetailSuccess(String data);

        void onGetAddPrescriptionDetailFailure(String error);
    }
}
