/*
 * Declares the contracts of the patient summary screen: the presenter asks the interactor for
 * first-page data by bar code, the interactor answers through OnGetSummaryFinishedListener, and
 * the presenter then drives the view.
 */
package com.health.patient.summary;

import android.content.Context;

import com.evtario.patientbase.bean.PatientFirstPageModel;

public class SummaryContact {

    /**
     * Implemented by the screen; the presenter calls these to show loading, errors, refreshed data
     * and navigation targets.
     */
    public interface SummaryView {

        void showProgress();

        void hideProgress();

        void setHttpException(String message);

        void navigateToDiscussionGroupActivity(String barCode, String jsonString);

        void navigateToHospitalizationInfoActivity(String barCode, String jsonString);

        void navigateToDoctorDetailActivity(String userId);

        void refreshSummary(PatientFirstPageModel patientFirstPageModel);

        void showNetWorkDisconnected(boolean isDisconnected);
    }


    public interface SummaryInteractor {

        void getPatientFirstPage(String barCode, SummaryContact.OnGetSummaryFinishedListener onGetSummaryFinishedListener);

    }

    /**
     * Implemented by the presenter; success receives the raw response body, failure a message the
     * view can show.
     */
    public interface OnGetSummaryFinishedListener {

        void onGetSummarySuccess(String response);

        void onGetSummaryFailure(String message);

    }

    public interface SummaryPresenter {

        void getPatientFirstPage(String barCode);

        void handleQrScanResult(String barCode, String jsonString);

        void initNetworkPrompt(Context context);

    }


}
