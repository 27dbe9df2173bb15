package com.evtario.mvp.articlelist.view;

/**
 * Receives the outcome of an article-page request as either the raw response or an error message.
 */
public interface OnGetNewsFinishedListener {
    void onGetNewsArraySuccess(String result);

    void onGetNewsArrayFailure(String errorMessage);
}
