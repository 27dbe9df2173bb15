/*
 * Extends BaseView with progress, error-prompt and no-connection callbacks, plus a network
 * availability check for views that send requests.
 */
package com.evtario.appbase.view.base;

public interface NetworkRequestAbleView extends BaseView {

    void showProgress();

    void hideProgress();

    void showErrorResponsePrompt(String errorResponseCode);

    boolean isNetworkAvailable();

    void showNoInternetView();
}
