/*
 * Screen contract for showing progress and receiving the result of the remark request.
 */
package com.health.im.conversation.setting.remark.mvp;

public interface UpdateRemarkView {

    void showProgress();

    void hideProgress();

    void onUpdateRemarkSuccess(String response);

    void setHttpException(String message);
}
