/*
 * Handles push broadcasts by switching on the int "action" extra. For 10001 the "payload" byte
 * array is decoded as UTF-8 JSON into a PushMessage and handed to UiUtils.handlePushMessage. A
 * payload equal to the text "im:offlinemsg" is skipped. For 10002 a non-empty "clientid" string is
 * posted on the default EventBus as a ReceivePushClientIdEvent. Any other action, and any payload
 * that does not parse, is logged at most and otherwise ignored.
 */
package com.seldafen.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.seldafen.event.ReceivePushClientIdEvent;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;

/**
 * 消息推送接收机
 *
 */
public class PushMsgBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = PushMsgBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.d(TAG, "服务器推送消息: 类型: " + bundle.getInt("action"));
        try {
            switch (bundle.getInt("action")) {
                case 10001:
                    // 获取透传消息
                    byte[] payload = bundle.getByteArray("payload");

                    // The payload is decoded here only for this comparison, and getPushMessage
                    // decodes it again to parse it.
                    if (payload != null && !TextUtils.equals("im:offlinemsg", new String(payload, "utf-8"))) {

                        // 服务器发送来的推送消息
                        PushMessage msg = getPushMessage(payload);

                        Logger.d(TAG, "服务器推送消息: 消息: " + msg);

                        // getPushMessage returns null when the bytes are not valid JSON, so
                        // malformed pushes stop here and are never shown.
                        if (msg == null) {
                            Logger.e(TAG, "Server push content contains special characters");
                            return;
                        }
                        UiUtils.handlePushMessage(context, msg);
                    }
                    break;
                case 10002:
                    // 获取ClientID(CID)
                    String cid = bundle.getString("clientid");
                    // TextUtils.isEmpty covers both null and "", so an absent client id posts no
                    // event.
                    if (!TextUtils.isEmpty(cid)) {
                        EventBus.getDefault().post(new ReceivePushClientIdEvent(cid));
                    }
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "Exception occurred while receive message!  " + e.getMessage());
        }
    }

    /**
     * Parses the bytes into a fastjson JSONObject first, so malformed text throws JSONException
     * here and is caught, then re-serializes it for JSonUtils to bind into a PushMessage. It
     * returns null for null input, for a decoding error and for a parse error.
     */
    private PushMessage getPushMessage(byte[] byPacket) {
        PushMessage msg = null;
        if (null != byPacket) {
            try {
                String clear = new String(byPacket, "utf-8");
                JSONObject jsonObject = JSONObject.parseObject(clear);
                msg = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(), PushMessage.class);
            } catch (UnsupportedEncodingException e) {
                Logger.e("getPushMessage exception: " + e.getMessage());
            } catch (JSONException ex) {
                Logger.e("parse json exception: " + ex.getMessage() + "/n payload:" + byPacket);
            }
        }

        return msg;
    }
}
