/*
 * Success and failure callbacks for a comment submit, each carrying the result text.
 */
package com.health.patient.commitcomment.presenter;

public interface OnGetBIListener {

    void onGetBISuccess(String result);

    void onGetBIFailure(String result);
}
