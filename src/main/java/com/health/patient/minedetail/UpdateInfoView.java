/*
 * Callbacks the presenter drives: progress toggles around each request, then one outcome report.
 */
package com.health.patient.minedetail;

public interface UpdateInfoView {
    void showProgress();

    void hideProgress();

    void setHttpException(String error);

    void updateInfoFinish(String result);

    void updateInvitationCodeFailure(String error);

    void updateInvitationCodeSuccess(String result);

}
