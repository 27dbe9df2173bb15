/*
 * Callbacks a presenter uses to switch a screen between content, error and empty states.
 */
package com.evtario.appbase.view.base;

public interface BaseView {

    boolean isFinishing();

    void showContentView();

    void showErrorResponseView();

    void showEmptyDataView();
}
