/*
 * Connects a CounterView to CounterInteractorImpl: count starts the countdown with this presenter
 * as listener, each tick shows the remaining count as text, and completion clears the counter.
 */
package com.evtario.mvp.counter;

/**
 * 接收视图View的指令，调用具体的业务逻辑，处理后返回结果给View
 */

public class CounterPresenterImpl implements CounterPresenter, OnCounterFinishedListener {

    private final CounterView counterView;
    private final CounterInteractor counterInteractor;

    public CounterPresenterImpl(CounterView authorityView) {
        this.counterView = authorityView;
        counterInteractor = new CounterInteractorImpl();
    }

    @Override
    public void count(int expireCount) {
        counterInteractor.count(expireCount, this);
    }

    @Override
    public void onComplete() {
        counterView.clearCounter();
    }

    @Override
    public void onProgress(int count) {
        counterView.setCounterProgress(String.valueOf(count));
    }
}
