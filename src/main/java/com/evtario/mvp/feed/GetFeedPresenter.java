/*
 * Requests one feed page by number and size; DisplayFeedActivity passes showProgress false for its
 * pull gestures and true for its initial load and reloads.
 */
package com.evtario.mvp.feed;

public interface GetFeedPresenter {
    void getFeed(int pageNo, int pageSize, boolean showProgress);
}
