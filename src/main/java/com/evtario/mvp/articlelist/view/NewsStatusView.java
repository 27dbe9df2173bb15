package com.evtario.mvp.articlelist.view;

/**
 * View side of an article status update: error text, finished result and a liveness check.
 */
public interface NewsStatusView {

    void setHttpException(String errorMessage);

    void updateNewsStatusFinished(String result);

    boolean isActive();
}
