/*
 * Screen callbacks for feed progress, loaded feed text and request errors.
 */
package com.evtario.mvp.feed;

public interface GetFeedView {

    void showProgress();
    void hideProgress();
    void refreshFeed(String result);
    void setHttpException(String error);

}
