/*
 * The contract between the ask screen, its presenter and its interactor. The view shows progress,
 * errors and navigation; the presenter starts a send; the interactor reports the result through
 * OnAddAskFinishedListener.
 */
package com.health.patient.askdoctor;

public class AddAskContact {
    public interface AddAskView {
        void showProgress();
        void hideProgress();
        void setHttpException(String errorInfo);
        void saveInputContent();
        void navigateToMyAskListActivity();
        void clearInputContent();
        /**
         * Matches Activity.isFinishing, so an activity meets this without writing its own method.
         */
        boolean isFinishing();
    }

    public interface AddAskPresenter {
        void addAsk(String cardId, String personId, String content);
    }

    public interface OnAddAskFinishedListener {
        void onAddAskSuccess(String responseInfo);

        void onAddAskFailure(String errorInfo);
    }

    public interface AddAskInteractor {
        void addAsk(String cardId, String personId, String content, OnAddAskFinishedListener onAddAskFinishedListener);
    }

}
