package com.evtario.mvp.articlelist.view;

/**
 * Success and failure pair for an article status update, carrying a result or an error message.
 */
public interface OnNewsStatusUpdatedListener {

    void onSuccess(String result);

    void onFailure(String errorMessage);
}
