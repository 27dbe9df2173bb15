/*
 * Callback pair used to report success with the doctor id, or the failure text.
 */
package com.seldafen.fifteennoanswer;

public interface OnFifteenNoAnswerFinishedListener {
    void onFifteenNoAnswerStatusDatSuccess(String result,String doctorIMId);

    void onFifteenNoAnswerStatusFailure(String failInfo);
}
