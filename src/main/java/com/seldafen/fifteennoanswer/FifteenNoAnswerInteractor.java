/*
 * Contract for starting the request for one doctorIMId and reporting the outcome to a listener.
 */
package com.seldafen.fifteennoanswer;

public interface FifteenNoAnswerInteractor {
    void fifteenNoAnswer(String doctorIMId, OnFifteenNoAnswerFinishedListener listener);
}
