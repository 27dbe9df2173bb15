/*
 * Callback contract for the remark request, delivering either the server response or a failure
 * message.
 */
package com.health.im.conversation.setting.remark.mvp;

public interface OnUpdateRemarkFinishedListener {

    void onUpdateRemarkSuccess(String response);

    void onUpdateRemarkFailure(String message);

}
