/*
 * Handles one QR code lookup. It shows progress on the view and calls the interactor with itself
 * as the listener. On the callback it hides progress, then either hands the parsed QR code data to
 * the view or reports the error message. Because this presenter both starts the request and
 * listens for it, the results come back to the same instance.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class GetGroupChatQRCodeInfoPresenterImpl implements GetGroupChatQRCodeInfoPresenter,
        OnGetGroupChatQRCodeInfoFinishedListener {
    private final String TAG = getClass().getSimpleName();
    private final GetGroupChatQRCodeInfoInteractor mGetGroupChatQRCodeInfoInteractor;
    private final GetGroupChatQRCodeInfoView mGetGroupChatQRCodeInfoView;

    public GetGroupChatQRCodeInfoPresenterImpl(GetGroupChatQRCodeInfoView getGroupChatQRCodeInfoView,
                                         Context context) {
        this.mGetGroupChatQRCodeInfoView = getGroupChatQRCodeInfoView;
        // The interactor gets the application context, so its HTTP helper does not hold on to the
        // calling screen's context.
        this.mGetGroupChatQRCodeInfoInteractor = new GetGroupChatQRCodeInfoInteractorImpl(context.getApplicationContext());
    }

    @Override
    public void getQRCodeInfo(String groupId, String groupName) {
        this.mGetGroupChatQRCodeInfoView.showProgress();
        this.mGetGroupChatQRCodeInfoInteractor.getGroupChatQRCode(groupId, groupName, this);
    }

    @Override
    public void onGetQRCodeInfoSuccess(String result) {
        this.mGetGroupChatQRCodeInfoView.hideProgress();
        // The response's data object is turned back into a JSON string and parsed into
        // GroupChatQrCodeData. A null parse result is handled below.
        JSONObject dataJson = EvtarioHttpRequestUtil.parseDataObject(result);
        GroupChatQrCodeData qrCodeData = JSonUtils.parseObjectWithoutException(dataJson.toJSONString(),
                GroupChatQrCodeData.class);
        // If the data is missing or its url is empty, the view gets only hideProgress and neither
        // getQRCodeInfoFinish nor setHttpException; the case is only logged.
        if (qrCodeData == null) {
            Logger.d(TAG, "qrCodeData is null");
        } else {
            String qrCodeUrl = qrCodeData.getUrl();
            if (TextUtils.isEmpty(qrCodeUrl)) {
                Logger.d(TAG, "Qr code url is null");
            } else {
                this.mGetGroupChatQRCodeInfoView.getQRCodeInfoFinish(qrCodeData);
            }
        }
    }

    @Override
    public void onGetQRCodeInfoFailure(String errorMsg) {
        // Progress is hidden before the error is shown, in the same order as on the success path.
        this.mGetGroupChatQRCodeInfoView.hideProgress();
        this.mGetGroupChatQRCodeInfoView.setHttpException(errorMsg);
    }
}
