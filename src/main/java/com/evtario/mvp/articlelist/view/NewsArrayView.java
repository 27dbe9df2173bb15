package com.evtario.mvp.articlelist.view;

/**
 * Callbacks the article-list presenter uses to drive its screen, with isActive gating the rest.
 */
public interface NewsArrayView {

    void showProgress();

    void hideProgress();

    void setHttpException(String errorMessage);

    void refreshNews(String result);

    boolean isActive();
}
