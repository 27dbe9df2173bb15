/*
 * What the V3 presenter needs from its screen; isFinishing lets the presenter skip updates on a
 * closing view.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedV3View {
    public boolean isFinishing();

    public void hideProgress();

    public void showProgress();

    public void refreshCommonListIssuedSuccess(String commonListIssued);

    public void refreshCommonListIssuedFailure(String message);
}
