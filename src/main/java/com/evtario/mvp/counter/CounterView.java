package com.evtario.mvp.counter;

/**
 * Screen side of the countdown: each remaining count as text, then the end.
 */
public interface CounterView {
    /**
     * Called when the countdown ends, after the last progress.
     */
    void clearCounter();
    void setCounterProgress(String progress);
}
