/*
 * Asks for one page of the articles under idPath; showProgress is passed on each call.
 */
package com.evtario.mvp.articlelist.presenter;

public interface ArticleListPresenter {
    void getNewsArray(int pageNo, int pageSize, String idPath, boolean showProgress);
}
