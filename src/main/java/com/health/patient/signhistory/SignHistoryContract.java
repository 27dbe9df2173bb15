/*
 * Declares the roles for loading one month's sign-in history: the presenter calls the interactor,
 * which reports raw reply text through HttpRequestListener, and the view gets progress calls and
 * then a parsed SignDate or a failure message.
 */
package com.health.patient.signhistory;

import com.health.patient.signhistory.m.SignDate;

public class SignHistoryContract {
    public interface SignHistoryPresenter {
        void getSignHistory(String record_month);
    }

    public interface SignHistoryView {
        void showProgress();

        void hideProgress();

        void getSignHistoryListSuccess(SignDate data);

        void getSignHistoryFailure(String msg);
    }

    public interface SignHistoryInteractor {
        void getSignHistory(String record_month, HttpRequestListener httpRequestListener);
    }

    public interface HttpRequestListener {
        void onSignHistorySuccess(String result);

        void onSignHistoryFailure(String msg);
    }
}
