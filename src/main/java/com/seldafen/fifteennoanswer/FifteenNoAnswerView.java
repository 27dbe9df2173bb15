/*
 * Receives what the presenter forwards: the raw result with its doctor id, or the failure text.
 */
package com.seldafen.fifteennoanswer;

public interface FifteenNoAnswerView {

    void fifteenNoAnswerEnd(String result,String doctorIMId);

    void setHttpException(String failInfo);
}
