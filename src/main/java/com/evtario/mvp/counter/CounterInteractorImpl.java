/*
 * Runs a once-per-second countdown on a Handler, reporting the seconds left to an
 * OnCounterFinishedListener and then signalling completion.
 */
package com.evtario.mvp.counter;

import android.os.Handler;

/**
 * 倒计时的逻辑实现运行在这里
 */

public class CounterInteractorImpl implements CounterInteractor {
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so every
     * tick runs on that thread.
     */
    private final Handler handler = new Handler();
    private Runnable runnable;
    private int recLen;

    private void bookNextCount(Runnable runnable) {
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void count(final int expiredCount, final OnCounterFinishedListener listener) {
        recLen = 0;
        // The runnable is built only on the first call, so it keeps that call's expiredCount and
        // listener; later calls just reset recLen and post it again.
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // With expiredCount 60, the ticks report 59 down to 1, and the sixtieth tick,
                    // 60 seconds after the call, fires onComplete; a count of 1 or less completes
                    // on the first tick.
                    recLen++;
                    if (recLen < expiredCount) {
                        listener.onProgress(expiredCount - recLen);
                        bookNextCount(this);
                    } else {
                        listener.onComplete();
                        handler.removeCallbacks(this);
                    }
                }
            };
        }
        bookNextCount(runnable);
    }
}
