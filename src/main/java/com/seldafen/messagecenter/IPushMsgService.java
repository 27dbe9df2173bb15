/*
 * Runs as an IntentService on its worker thread: it takes the serialized PushMessage from the
 * "push_message" extra of each intent and passes it, with the service as the Context, to the
 * subclass's handleMessage. Intents that are null or carry no such extra are dropped without a
 * call. The nested classes, interfaces and enums only declare message-type constants, processor
 * contracts and read status, and the service logic here does not use them.
 */
package com.seldafen.messagecenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.seldafen.messagecenter.bean.PushMessage;

public abstract class IPushMsgService extends IntentService {
    private static final String TAG = IPushMsgService.class.getSimpleName();

    /**
     * IntentService needs a name for its worker thread, and the simple class name is used.
     */
    public IPushMsgService() {
        super(TAG);
    }

    public abstract void handleMessage(Context context, PushMessage message);

    protected void onHandleIntent(Intent intent) {
        if (null != intent) {
            // The cast means the extra must hold a PushMessage or null; any other Serializable
            // type makes the cast throw.
            PushMessage message = (PushMessage) intent.getSerializableExtra("push_message");
            if (null != message) {
                handleMessage(this, message);
            }
        }
    }
    public static final class IndividualizationMessageType {
        public static final int DISPLAY_DETAILS = 100; // 显示信息
        public static final int DISPLAY_HOME_PAGE = 101; // 跳转到首页
    }


    public static final class IMOfflinePushMessageType {
        public static final int DISPLAY_CHAT_HISTORY_PAGE = 500;
    }

    public interface IMessageConfig {

    }

    public interface IPushProcessor {
        void handleMessage();
    }

    public interface IMessageProcessor {
        IMessageConfig getMessageConfig();

        MessageType getMessageType();

        IPushProcessor getPushProcessor();
    }

    public enum MessageType {
        YUYUETIJIANJILU, // 预约体检
        YUYUEJIANCHAJILU, // 预约检查
        ZAIXIANGJIAOFEI, // 在线交纳
        JIANCHABAOGAO, // 检查报告
        JIANYANBAOGAO, // 检验报告
        GONGGAOZIXUN, // 公告资讯
        JIANGKANGDANGAN, // 健康档案
    }

    public enum MessageStatus {
        UNREAD,
        READ
    }
}
