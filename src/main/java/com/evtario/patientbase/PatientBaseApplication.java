/*
 * Application base for the patient app that ties the chat layer to local storage and the UI. On
 * start it takes the ChatListenerManager, lets the subclass set listener status, and clears stored
 * receipt times in MessageReceiptUtil. Send events, and receive events with from type 1, go to the
 * manager. A receipt event marks its watched message as sent after a short delay. Drafts and group
 * member counts are written into their tables, and each change posts an EventBus event so screens
 * can reload. Subclasses supply the payment screen and the listener-status setup.
 */
package com.evtario.patientbase;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.evtario.appbase.event.RefreshGroupTitleCountEvent;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.db.MessageDraftDB;
import com.evtario.patientbase.db.XBGroupExtInfoDB;
import com.evtario.patientbase.util.BasePatientUtil;
import com.garbenor.event.MessageReceiptReceiveEvent;
import com.garbenor.event.OnReceiveMesageEvent;
import com.garbenor.event.OnSendMesageEvent;
import com.garbenor.event.RefreshMessageDraftEvent;
import com.garbenor.event.RefreshReceiptMessageEvent;
import com.garbenor.im.IMSystem;
import com.garbenor.im.XMessage;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.Collections;

public abstract class PatientBaseApplication extends IMApplication {

    /**
     * Set once in onCreate; the event handlers null-check it, so an event that arrives before then
     * is dropped.
     */
    protected      ChatListenerManager mChatListenerManager;

    @Override
    public void onCreate() {
        super.onCreate();

        mChatListenerManager = ChatListenerManager.getInstance(this);
        // Called only after the manager is assigned, so a subclass implementation can already use
        // mChatListenerManager.
        setChatListenerStatus();

        MessageReceiptUtil.getInstance(PatientBaseApplication.this).clearMessageTime();

    }

    /**
     * Catch-all handler for posted events; any type other than the send and receive events passes
     * both checks and does nothing.
     */
    public void onEventMainThread(Object event) {

        if (event instanceof OnSendMesageEvent) {

            OnSendMesageEvent mEvent = (OnSendMesageEvent) event;

            XMessage xm = mEvent.getMessage();
            if (mChatListenerManager != null) {
                mChatListenerManager.handleSendMsg(xm);
            }
        }
        else if (event instanceof OnReceiveMesageEvent) {
            OnReceiveMesageEvent mEvent = (OnReceiveMesageEvent) event;
            XMessage xm = mEvent.mXMessage;
            if (mChatListenerManager != null) {
                // Only received messages with from type 1 reach the manager; messages of any other
                // type are skipped here.
                if (xm.getFromType() == 1) {
                    mChatListenerManager.handleReceiveMsg(xm);
                }
            }
        }
    }

    @Override
    public boolean isMyServerLogined() {
        String myId = AppSharedPreferencesHelper.getCurrentUid();
        // Logged in means the login of the current stored uid has not expired, as judged by
        // BasePatientUtil.
        return !BasePatientUtil.isLoginExpired(this, myId);
    }

    /**
     * Waits 500 ms on a fresh thread before marking the message as sent, so the database update
     * and event post in refresh run off the main thread; if the sleep is interrupted the error is
     * logged and refresh still runs.
     */
    public void onEventMainThread(MessageReceiptReceiveEvent event) {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    Log.e(TAG, "onEventMainThread with exception: " + e.getMessage());
                }
                refresh(event);
            }
        }.start();
    }

    /**
     * Marks the message whose packet id got a receipt as sent: drops it from the pending-send ids,
     * the receipt map and the receipt watch, persists the flag and posts a refresh. Unknown packet ids do nothing.
     */
    private void refresh(MessageReceiptReceiveEvent event) {
        // When the stored message has no id, the pending-send set is left alone, but the sent flag
        // is still written and the refresh event carries that empty or null id.
        String messageId = event.messagePacketId;
        XMessage receiveMapMsg = IMSystem.mAllReceiptMessagePacketMap.get(messageId);
        if (receiveMapMsg != null) {
            String tmpMsgId = receiveMapMsg.getId();
            if (!StringUtil.isEmpty(tmpMsgId)) {
                getAllSendMsgIds().remove(tmpMsgId);
            }
            // Removing both the map entry and the watch entry means a receipt that arrives twice
            // does nothing the second time, since that lookup returns null.
            IMSystem.mAllReceiptMessagePacketMap.remove(messageId);
            MessageReceiptUtil.getInstance(this).removeFailedMsg(Collections.singletonList(messageId));
            receiveMapMsg.setSendSuccess(true);
            receiveMapMsg.updateDB();
            EventBus.getDefault().post(new RefreshReceiptMessageEvent(tmpMsgId));
        }
    }


    @Override
    public void receiptMessage(String messagePacketID) {
        MessageReceiptUtil util = MessageReceiptUtil.getInstance(this);
        // Puts the packet id under watch; a later MessageReceiptReceiveEvent with the same id
        // removes it again in refresh.
        util.addMessageToMonitor(messagePacketID);
    }

    @Override
    public void saveMessageDraft(String messageId, String draftContent) {
        // The parent save runs first, then the local draft table is brought in line with the new
        // text.
        super.saveMessageDraft(messageId, draftContent);
        try {
            String saveDraft = MessageDraftDB.getInstance(this).queryMessageDraftWithId(messageId);
            // Empty content clears the draft: the stored row is deleted and a refresh posted only
            // if something was stored, so clearing twice posts nothing the second time.
            if (StringUtil.isEmpty(draftContent)) {
                Logger.e("save draft failed, content is null ");
                if (!StringUtil.isEmpty(saveDraft)) {
                    MessageDraftDB.getInstance(this).deleteWithMessageId(messageId);
                    EventBus.getDefault().post(new RefreshMessageDraftEvent());
                }
            } else {
                // Unchanged text skips both the write and the refresh event.
                if (draftContent.equals(saveDraft)) {
                    Logger.i("the draft message is same to last save draft");
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put(MessageDraftDB.Columns.MESSAGE_ID.getName(), messageId);
                    cv.put(MessageDraftDB.Columns.MESSAGE_DRAFT.getName(), draftContent);
                    // Update-then-insert: with no stored row, update returns 0 and the insert adds
                    // one; with a row, it returns 1 and no insert runs.
                    int count = MessageDraftDB.getInstance(this).update(messageId, cv);
                    if (count <= 0) {
                        MessageDraftDB.getInstance(this).insert(cv);
                    }
                    EventBus.getDefault().post(new RefreshMessageDraftEvent());
                }
            }
        } catch (Exception ex) {
            // Any database error is logged and swallowed, so callers never see the failure.
            Logger.e("save mesage draft failed: " + ex.getMessage());
        }
    }

    @Override
    public String getMessageDraft(String messageId) {
        // Returns the empty string when the query throws; otherwise whatever the table returns for
        // the id.
        String draft = "";
        try {
            draft = MessageDraftDB.getInstance(this).queryMessageDraftWithId(messageId);
        } catch (Exception ex) {
            Logger.e("save mesage draft failed: " + ex.getMessage());
        }
        return draft;
    }

    @Override
    public void toWebViewActivity(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The title extra is left out when empty, while the url extra is always put.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", url);
        // Needed because this context is the Application, not an Activity, and starting an
        // activity from it without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void updateGroupMemberCount(String myXBGroupId, int count) {
        ContentValues cv = new ContentValues();
        cv.put(XBGroupExtInfoDB.Columns.GROUP_XB_ID.getName(), myXBGroupId);
        cv.put(XBGroupExtInfoDB.Columns.MEMBER_COUNT.getName(), count);
        // Same update-then-insert as the draft table; the refresh event is posted whether the row
        // was updated or inserted.
        int runCount = XBGroupExtInfoDB.getInstance(this).update(myXBGroupId, cv);
        if (runCount <= 0) {
            XBGroupExtInfoDB.getInstance(this).insert(cv);
        }
        EventBus.getDefault().post(new RefreshGroupTitleCountEvent(myXBGroupId, count));
    }

    @Override
    public int getGRoupMemberCount(String myXBGroupId) {
        // Reads straight from the group extra-info table on every call, with no cached value.
        return XBGroupExtInfoDB.getInstance(this).queryGroupMemberCount(myXBGroupId);
    }

    /**
     * Each app opens its own payment screen for the given order.
     */
    public abstract void gotoPaymentProcessorActivity(Order order);

    /**
     * Called from onCreate once mChatListenerManager is set.
     */
    protected abstract void setChatListenerStatus();

}
