/*
 * Sends a group rename request with the current user's token and logs the send time. When either
 * callback fires, it logs the receive time and the elapsed milliseconds, then passes the result or
 * error message to the listener.
 */
package com.health.im.conversation.groupsettings.rename;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

public class RenameGroupChatInteractorImpl implements RenameGroupChatInteractor {
    private static final String TAG = RenameGroupChatInteractorImpl.class.getSimpleName();
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public RenameGroupChatInteractorImpl(Context context) {
        this.mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void renameGroupChat(String groupId, String groupName, final OnRenameGroupChatFinishListener listener) {
        // Declared final so the anonymous listener can read it when the response arrives. For
        // example, a request sent at 1000 and answered at 1350 logs use time=350.
        final long sendRequestTime = System.currentTimeMillis();
        Logger.d(TAG, "renameGroupChat send request: time=" + sendRequestTime);
        this.mEvtarioHttpRequestUtil.renameGroupChat(groupId, groupName,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                recodeUseTime(sendRequestTime);
                listener.onRenameGroupChatSuccess(result);
            }

            @Override
            public boolean onFailure(int status, String errorMsg) {
                // Timing is logged on failure too, and the status code is dropped before the
                // listener is told.
                recodeUseTime(sendRequestTime);
                listener.onRenameGroupChatFailure(errorMsg);
                return true;
            }
        });
    }

    /**
     * Computes the elapsed time as the current time minus the send timestamp. It only logs and has
     * no effect on what the listener receives.
     */
    private void recodeUseTime(long sendRequestTime) {
        long receiveResponseTime = System.currentTimeMillis();
        Logger.d(TAG, "renameGroupChat receive response: time=" + receiveResponseTime +
                ",use time=" + (receiveResponseTime - sendRequestTime));
    }
}
