/*
 * Contract for fetching one page of the feed, with the result or error delivered to an
 * OnGetFeedFinishListener.
 */
package com.evtario.mvp.feed;

public interface GetFeedInteractor {
    void getFeed(int pageNo, int pageSize, OnGetFeedFinishListener listener);
}
