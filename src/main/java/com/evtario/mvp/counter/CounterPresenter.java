/*
 * Starts a countdown from the given count.
 */
package com.evtario.mvp.counter;

public interface CounterPresenter {
    void count(int expireCount);
}
