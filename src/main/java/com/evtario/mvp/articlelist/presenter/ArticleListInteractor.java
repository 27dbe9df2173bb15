package com.evtario.mvp.articlelist.presenter;

import com.evtario.mvp.articlelist.view.OnGetNewsFinishedListener;

/**
 * The result arrives through the listener, not as a return value.
 */
public interface ArticleListInteractor {
    /**
     * Fetches one page of the articles under idPath; pageNo starts at 1.
     */
    void getNewsArray(int pageNo, int pageSize, String idPath, OnGetNewsFinishedListener listener);
}
