/*
 * Receives each remaining count of a countdown, then one call at its end.
 */
package com.evtario.mvp.counter;

public interface OnCounterFinishedListener {
    void onProgress(int count);
    void onComplete();
}
