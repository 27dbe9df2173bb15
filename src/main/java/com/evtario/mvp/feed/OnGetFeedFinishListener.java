/*
 * Receives the outcome of a feed request: raw result text or an error message.
 */
package com.evtario.mvp.feed;

public interface OnGetFeedFinishListener {
    void onGetFeedSuccess(String result);
    void onGetFeedFailure(String error);
}
