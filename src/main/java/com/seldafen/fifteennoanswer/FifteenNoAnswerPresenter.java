package com.seldafen.fifteennoanswer;

public interface FifteenNoAnswerPresenter {
    void fifteenNoAnswer(String doctorIMId);
}
