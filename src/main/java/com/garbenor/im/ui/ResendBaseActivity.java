/*
 * Forwards the message held in the static mMessage to a chosen RecentChat once the user confirms
 * in a dialog. On confirmation the report payload is rewritten when needed, and a new XMessage is
 * built for the chat with a fresh id and the same type. Its media is either uploaded again from a
 * local file or reused through the existing download URLs. The message is then saved, recorded in
 * recent chats and handed to sending or uploading through AndroidEventManager. mMessage is cleared
 * afterwards and the activity finishes; resendChatId, taken from the launching intent, decides
 * whether the open conversation is told to show the message at once.
 */
package com.garbenor.im.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.bean.ReportInfo;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.EventCode;
import com.garbenor.event.ResendMessageEvent;
import com.garbenor.im.IMKernel;
import com.garbenor.im.RecentChat;
import com.garbenor.im.XMessage;
import com.garbenor.im.messageprocessor.FileMessageUploadProcessor;
import com.garbenor.im.messageprocessor.PhotoMessageUploadProcessor;
import com.garbenor.im.messageprocessor.VideoMessageUploadProcessor;
import com.garbenor.im.messageprocessor.VoiceMessageUploadProcessor;
import com.garbenor.library.R;
import com.garbenor.utils.FileHelper;
import com.garbenor.utils.SystemUtils;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import de.greenrobot.event.EventBus;

/**
 * 转发父类
 *
 */
public class ResendBaseActivity extends BaseActivity {

    /**
     * Compared with the target chat id in clickToSendMessage.
     */
    protected String resendChatId;//源消息位于的聊天id

    /**
     * Static, so every instance shares it. clickToSendMessage reads its type directly, so it must
     * be set through setmMessage before the user confirms.
     */
    public static XMessage mMessage;//转发的消息

    /**
     * Intent extra key for the id of the chat the source message lives in.
     */
    public static final String INTENT_PARAM_KEY_CHAT_ID = "resend_chat_id";

    private static final String TAG = ResendBaseActivity.class.getSimpleName();

    private Dialog mTipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        resendChatId = intent.getStringExtra(INTENT_PARAM_KEY_CHAT_ID);
    }

    /**
     * 弹出是否发送dialog
     * @param chat
     */
    protected void showDialog(final RecentChat chat) {
        // The dialog text is the nickname stored for the chat id, falling back to the chat name
        // when that is empty.
        String dialogMsg = AppSharedPreferencesHelper.getKnownNickName(chat
                .getId());
        if (StringUtil.isEmpty(dialogMsg)) {
            dialogMsg = chat.getName();
        }
        // Only the confirm button has a handler; cancel passes null. dealBeforeSend and
        // clickToSendMessage both read mMessage, so it is cleared only after they run, and
        // dealAfterSend runs before finish.
        mTipsDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, getString(R.string.resend_select_people_dialog_title), dialogMsg, getString(R.string.cancel), getString(R.string.ok), null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTipsDialog.dismiss();
                dealBeforeSend();
                clickToSendMessage(chat);
                setmMessage(null);
                ToastUtil.getInstance(ResendBaseActivity.this).makeText(getString(R.string.toast_msg_already_send));
                dealAfterSend(chat);
                finish();
            }
        },0,0);
    }

    /**
     * 设置转发内容
     * @param message
     */
    protected void setmMessage(XMessage message){
        mMessage=message;
    }

    /**
     * Returning true makes dealBeforeSend leave report content unchanged.
     */
    protected boolean isSendReport(){
        return false;
    }

    /**
     * 转发之前要做的操作，默认对Report(类型12)的转发内容进行处理
     */
    private void dealBeforeSend() {
        String contentStr;
        // Changes the shared mMessage in place and only for type 12. The marker check keeps the
        // suffix from being added twice when the same message is forwarded again. The content is
        // parsed as JSON, mapped to ReportInfo, and the detail URL gets "&info=forward" before it
        // is written back as JSON; empty content or a failed mapping is only logged.
        if (!isSendReport() && mMessage != null && mMessage.getType() == 12) {
            contentStr = mMessage.getContent();
            if (contentStr == null || !contentStr.contains("&info=forward")) {
                if (StringUtil.isEmpty(contentStr)) {
                    Logger.d(TAG, "the content of message is empty." + "contentStr:" + contentStr);
                } else {
                    JSONObject result = JSONObject.parseObject(contentStr);
                    if (result != null) {
                        ReportInfo model = JSonUtils.parseObjectWithoutException(result.toJSONString(), ReportInfo.class);
                        if (model != null) {
                            model.setDetail_url(model.getDetail_url() + "&info=forward");
                            mMessage.setContent(JSONObject.toJSONString(model));
                        } else {
                            Logger.d(TAG, "ReportInfo model is null, result = " + result);
                        }
                    } else {
                        Logger.d(TAG, "ReportInfo data is null: " + result);
                    }
                }
            }
        }
    }

    /**
     * 转发之后要做的操作，看需求重写
     * @param chat
     */
    protected void dealAfterSend(final RecentChat chat) {
    }

    /**
     * 发送消息
     * @param chat
     */
    protected void clickToSendMessage(final RecentChat chat) {
        // Set only when the sender's own local file has to be uploaded again.
        boolean withUpload = false;
        XMessage message = initNewMessage(chat);
        // These types carry their whole payload in content, copied as it is; any type not handled
        // below gets only the fields set by initNewMessage.
        if (mMessage.getType() == 1
                || mMessage.getType() == 12
                || mMessage.getType() == 16) {
            message.setContent(mMessage.getContent());//传值发出
        } else {
            // Each media branch follows one rule: an own message whose file is still on disk is
            // uploaded again; otherwise the existing URLs are reused and the upload is marked as
            // done.
            if (mMessage.getType() == 2) {// 语音
                message.setVoiceFrameCount(mMessage.getVoiceFrameCount());
                if (mMessage.isFromSelf()) {
                    if (mMessage.isVoiceFileExists()) {
                        FileHelper.copyFile(message.getVoiceFilePath(), mMessage.getVoiceFilePath());// 将要发送的文件复制到新建的消息的文件中
                        withUpload = true;
                    } else {
                        // 直接重发
                        message.setVoiceDownloadUrl(mMessage.getVoiceDownloadUrl());//下载地址相同，不用重新上传了
                        message.setUploadSuccess(true);
                    }
                } else {
                    message.setVoiceDownloadUrl(mMessage.getVoiceDownloadUrl());//下载地址相同，不用重新上传了
                    message.setUploadSuccess(true);
                }
            } else if (mMessage.getType() == 3) {// 图片
                if (mMessage.isFromSelf()) {
                    if (mMessage.isPhotoFileExists()) {
                        FileHelper.copyFile(message.getPhotoFilePath(), mMessage.getPhotoFilePath());// 将要发送的文件复制到新建的消息的文件中
                        withUpload = true;
                    } else {
                        message.setPhotoDownloadUrl(mMessage.getPhotoDownloadUrl());//下载地址相同，不用重新上传了
                        message.setThumbPhotoDownloadUrl(mMessage.getThumbPhotoDownloadUrl());//缩略图下载地址相同，不用重新上传了
                        message.setUploadSuccess(true);
                    }
                } else {
                    message.setPhotoDownloadUrl(mMessage.getPhotoDownloadUrl());//下载地址相同，不用重新上传了
                    message.setThumbPhotoDownloadUrl(mMessage.getThumbPhotoDownloadUrl());//缩略图下载地址相同，不用重新上传了
                    message.setUploadSuccess(true);
                }
            } else if (mMessage.getType() == 4) {// 视频
                message.setVideoSeconds(mMessage.getVideoSeconds());
                if (mMessage.isFromSelf()) {
                    if (mMessage.isVideoFileExists()) {
                        // Unlike voice and photo, the new message points at the original video
                        // file; a thumbnail is only written when one can be taken from the video,
                        // but the upload is requested either way.
                        message.setVideoFilePath(mMessage.getVideoFilePath());// 使用原视频文件路径
                        Bitmap videoThumbBmp = SystemUtils.getVideoThumbnail(mMessage.getVideoFilePath());
                        if (videoThumbBmp != null) {
                            FileHelper.saveBitmapToFile(message.getVideoThumbFilePath(), videoThumbBmp);//将视频的缩略图，复制到缩略图路径
                        }
                        withUpload = true;
                    } else {
                        message.setVideoDownloadUrl(mMessage.getVideoDownloadUrl());//下载地址相同，不用重新上传了
                        message.setVideoThumbDownloadUrl(mMessage.getVideoThumbDownloadUrl());//缩略图下载地址相同，不用重新上传了
                        message.setUploadSuccess(true);
                    }
                } else {
                    message.setVideoDownloadUrl(mMessage.getVideoDownloadUrl());//下载地址相同，不用重新上传了
                    message.setVideoThumbDownloadUrl(mMessage.getVideoThumbDownloadUrl());//缩略图下载地址相同，不用重新上传了
                    message.setUploadSuccess(true);
                }
            } else if (mMessage.getType() == 5) {// 文件
                message.setDisplayName(mMessage.getDisplayName());
                message.setFileSize(mMessage.getFileSize());
                // Upload needs both conditions; the local path travels in extObj.
                if (mMessage.isFromSelf() && mMessage.isFileExists()) {
                    message.setExtObj(mMessage.getFilePath());// 使用原文件路径
                    withUpload = true;
                } else {
                    message.setFileDownloadUrl(mMessage.getFileDownloadUrl());//下载地址相同，不用重新上传了
                    message.setUploadSuccess(true);
                }
            }
        }
        //断线时标记为发送失败
        if (!IMKernel.isIMConnectionAvailable()) {
            // Offline: marked as sent but failed. It is still saved below, and onSendMessage
            // returns early for the same reason.
            message.setSended();
            message.setSendSuccess(false);
        }
        // Records the new id in the application's set of ids sent from this device.
        AppBaseApplication.getInstance().getAllSendMsgIds().add(message.getId());

        //如果将消息发往当前会话，首先在当前页面添加消息
        if (chat.getId().equals(resendChatId)) {
            // Posted before the message is saved and sent, so the open conversation can show it
            // first.
            EventBus.getDefault().post(new ResendMessageEvent(message));
        }
        gotoSendMessage(message, withUpload);
    }

    private XMessage initNewMessage(RecentChat chat) {
        // Builds a new message of the same type with a fresh id, marked as own and stamped with
        // the current time.
        XMessage message = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), mMessage.getType());
        message.setFromSelf(true);
        message.setSendTime(System.currentTimeMillis());
        message.setFromType(getFromType(chat));
        // Group chats take group id and name; every other chat takes user id and name.
        if (isGroupChat(chat)) {
            message.setGroupId(chat.getId());
            message.setGroupName(chat.getName());
        } else {
            message.setUserId(chat.getId());
            message.setUserName(chat.getName());
        }
        return message;
    }

    private void gotoSendMessage(XMessage message, boolean withUpload) {
        // Saves through runEvent and queues the recent-chat update through pushEvent before any
        // sending starts.
        AndroidEventManager.getInstance().runEvent(EventCode.DB_SaveMessage, message);
        AndroidEventManager.getInstance().pushEvent(EventCode.HandleRecentChat, message);
        if (withUpload) {
            onSendMessage(message);
        } else {
            AndroidEventManager.getInstance().pushEvent(EventCode.IM_SendMessage, message);
        }
    }

    private void onSendMessage(XMessage m) {
        // While offline nothing is sent; the message was already marked as failed in
        // clickToSendMessage.
        if (!IMKernel.isIMConnectionAvailable()) {
            return;
        }
        ((AppBaseApplication) getApplication()).receiptMessage(m.getId());
        // Each media type goes to its own upload processor; withUpload is set only for types 2 to
        // 5.
        int nType = m.getType();
        switch (nType) {
            case 2: {// 语音
                VoiceMessageUploadProcessor.getInstance().requestUpload(m);
                break;
            }
            case 3: {// 图片
                PhotoMessageUploadProcessor.getInstance().requestUpload(m);
                break;
            }
            case 4: { // 视频
                VideoMessageUploadProcessor.getInstance().requestUpload(m);
                break;
            }
            case 5: { // 文件
                FileMessageUploadProcessor.getInstance().requestUpload(m);
                break;
            }
            default: {// 文本
                AndroidEventManager.getInstance().pushEvent(EventCode.IM_SendMessage, m);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps activity type 1→1, 2→2 and 9→5; any other type, or a null chat, gives 0.
     */
    private int getFromType(RecentChat mSelectChat) {
        if (mSelectChat != null) {
            if (mSelectChat.getActivityType() == 1) {
                return 1;
            } else if (mSelectChat.getActivityType() == 2) {
                return 2;
            } else if (mSelectChat.getActivityType() == 9) {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Only activity type 2 counts as a group chat; null gives false.
     */
    private boolean isGroupChat(RecentChat mSelectChat) {
        if (mSelectChat != null) {
            if (mSelectChat.getActivityType() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
