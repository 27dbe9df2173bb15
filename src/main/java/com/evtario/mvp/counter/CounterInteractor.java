package com.evtario.mvp.counter;

/**
 * Counts down from expiredCount, one step a second.
 */
public interface CounterInteractor {
    /**
     * onProgress runs for each remaining count, then onComplete runs once.
     */
    void count(int expiredCount, OnCounterFinishedListener listener);
}
