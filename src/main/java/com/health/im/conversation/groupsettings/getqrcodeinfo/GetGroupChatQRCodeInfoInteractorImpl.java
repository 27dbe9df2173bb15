/*
 * Sends the QR code request for a group with the current user's stored token. A static adapter
 * class passes the raw HTTP outcome back to the caller's listener.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetGroupChatQRCodeInfoInteractorImpl implements GetGroupChatQRCodeInfoInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetGroupChatQRCodeInfoInteractorImpl(Context appContent) {
        mRequest = new EvtarioHttpRequestUtil(appContent);
    }

    @Override
    public void getGroupChatQRCode(String groupId, String groupName, OnGetGroupChatQRCodeInfoFinishedListener listener) {
        // The token is fetched on every call rather than cached, so a token that changes after
        // construction is still used.
        mRequest.getGroupChatQRCode(groupId, groupName, AppSharedPreferencesHelper.getCurrentUserToken(),
                new GroupChatQRCode(listener));
    }

    /**
     * As a static nested class it holds no reference to the interactor, only to the listener, and
     * it passes a success result string through unchanged.
     */
    private static class GroupChatQRCode extends HttpRequestListener {
        private final OnGetGroupChatQRCodeInfoFinishedListener listener;

        GroupChatQRCode(OnGetGroupChatQRCodeInfoFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            this.listener.onGetQRCodeInfoSuccess(result);
        }

        @Override
        public boolean onFailure(int status, String errorMsg) {
            // The HTTP status code is dropped, so the listener gets only the message.
            this.listener.onGetQRCodeInfoFailure(errorMsg);
            return true;
        }
    }
}
