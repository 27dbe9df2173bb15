/*
 * Sends one key and value setting update for a group along with the current user's token, and logs
 * the send time. On either callback it logs the receive time and the elapsed milliseconds, then
 * forwards the result or error message to the listener. The key and value are passed through as
 * given and are not checked here.
 */
package com.health.im.conversation.groupsettings.usersetting;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

public class UpdateGroupChatUserSettingInteractorImpl implements UpdateGroupChatUserSettingInteractor {
    private static final String TAG = UpdateGroupChatUserSettingInteractorImpl.class.getSimpleName();
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public UpdateGroupChatUserSettingInteractorImpl(Context context) {
        this.mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void updateGroupChatUserSetting(String groupId, String key, String value,
            final OnUpdateGroupChatUserSettingFinishListener listener) {
        // Declared final so the anonymous callback can work out the round trip. For example, a
        // request sent at 5000 and answered at 5120 logs use time=120.
        final long sendRequestTime = System.currentTimeMillis();
        Logger.d(TAG, "updateGroupChatUserSetting send request: time=" + sendRequestTime);
        this.mEvtarioHttpRequestUtil.updateGroupChatUserSetting(groupId, key, value,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                recodeUseTime(sendRequestTime);
                listener.onUpdateUserSettingSuccess(result);
            }

            @Override
            public boolean onFailure(int status, String errorMsg) {
                // Timing is logged before the listener runs, on failure as well as success, and
                // the status code is not forwarded.
                recodeUseTime(sendRequestTime);
                listener.onUpdateUserSettingFailure(errorMsg);
                return true;
            }
        });
    }

    /**
     * Both callbacks use this method; it only logs and does not change what the listener receives.
     */
    private void recodeUseTime(long sendRequestTime) {
        long receiveResponseTime = System.currentTimeMillis();
        Logger.d(TAG, "updateGroupChatUserSetting receive response: time=" + receiveResponseTime +
                ",use time=" + (receiveResponseTime - sendRequestTime));
    }
}
