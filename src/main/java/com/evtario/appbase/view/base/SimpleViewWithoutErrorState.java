/*
 * Minimal view contract with progress show and hide and an active check, but no error screens.
 */
package com.evtario.appbase.view.base;

public interface SimpleViewWithoutErrorState {

    void showProgress();

    void hideProgress();

    boolean isActive();
}
