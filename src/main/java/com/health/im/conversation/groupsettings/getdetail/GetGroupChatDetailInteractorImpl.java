/*
 * Fetches a group's details over HTTP with the current user's token and logs the round-trip time.
 * The send time is captured before the request and is read by both callbacks, which log the
 * elapsed time before passing the body or error message to the listener.
 */
package com.health.im.conversation.groupsettings.getdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

public class GetGroupChatDetailInteractorImpl implements GetGroupChatDetailInteractor {
    private static final String TAG = GetGroupChatDetailInteractorImpl.class.getSimpleName();
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public GetGroupChatDetailInteractorImpl(Context context) {

        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getGroupChatDetail(String groupUid, final GetGroupChatDetailListener listener) {
        // Final so the anonymous callback below can capture it; the elapsed time is measured from
        // this point.
        final long sendRequestTime = System.currentTimeMillis();
        Logger.d(TAG,"getGroupChatDetail send request: time=" + sendRequestTime);
        mEvtarioHttpRequestUtil.getGroupChatDetail(groupUid, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {

            @Override
            public void onSuccess(String body) {
                // Timing is logged before the listener runs, so the logged duration excludes the
                // listener's own work.
                recodeUseTime(sendRequestTime);
                listener.onGetGroupChatDetailSuccess(body);
            }

            @Override
            public boolean onFailure(int errorType, String errorMsg) {
                recodeUseTime(sendRequestTime);
                // Only errorMsg is forwarded; errorType is not.
                listener.onGetGroupChatDetailFailure(errorMsg);
                return true;
            }
        });
    }
    
    /**
     * Logs now minus the send time; for example, sent at 1000 and answered at 1250 gives use
     * time=250 milliseconds.
     */
    private void recodeUseTime(long sendRequestTime) {
        long receiveResponseTime = System.currentTimeMillis();
        Logger.d(TAG,"getGroupChatDetail receive response: time=" + receiveResponseTime + ",use time=" + (receiveResponseTime - sendRequestTime));
    }
}
