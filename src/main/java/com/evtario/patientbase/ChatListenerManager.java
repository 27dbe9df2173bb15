/*
 * Tracks outgoing chat messages that get no reply inside a daily time window. handleSendMsg adds a
 * pending item for the peer's IM id and starts the polling service. handleReceiveMsg moves a
 * matching item to the done list, and each scan calls the no-answer presenter for pending items
 * older than fifteen minutes. The presenter's reply either retires that item or shuts tracking
 * off. The done list is saved in shared preferences per user and date, so retired items stay
 * retired for the rest of that day; one shared instance holds all this state.
 */
package com.evtario.patientbase;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.ChatListenerInfo;
import com.evtario.appbase.bean.ChatListenerItem;
import com.evtario.patientbase.util.BasePatientUtil;
import com.garbenor.im.XMessage;
import com.seldafen.fifteennoanswer.FifteenNoAnswerPresenter;
import com.seldafen.fifteennoanswer.FifteenNoAnswerPresenterImpl;
import com.seldafen.fifteennoanswer.FifteenNoAnswerView;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ChatListenerManager implements FifteenNoAnswerView {
    private static final String TAG = ChatListenerManager.class.getSimpleName();
    /**
     * Fifteen minutes in milliseconds (15 × 60 × 1000 = 900000), compared with the age of each
     * pending item's send time.
     */
    private static final int TIMEOUT_TO_SEND_MESSAGE = 15 * 60 * 1000;
    /**
     * 15 × 4 = 60, handed to PollingUtils as the polling interval when polling starts.
     */
    private static final int INTERVAL_SECOND_SCAN_CHAT_LISTENER = 15 * 4;
    /**
     * Value of data.isClock in a no-answer reply that sets mIsClosed, empties both lists and stops
     * polling.
     */
    private static final int PROTOCAL_VALUE_STOP_LISTENING = 1;
    private static ChatListenerManager mChatListenerManager = null;
    /**
     * Listening window in minutes of the day: 7 × 60 + 50 = 470 (07:50) up to 19 × 60 + 40 = 1180
     * (19:40), both ends included.
     */
    private final int START_LISTEN_TIME = 7 * 60 + 50;
    private final int END_LISTEN_TIME = 19 * 60 + 40;
    private final Context mContext;
    /**
     * Stops startPollingService from being called again while polling is on; cleared wherever
     * polling is stopped.
     */
    private boolean mIsServiceRunning = false;
    /**
     * Set only by readFromCache; until then no message is tracked.
     */
    private boolean mIsInited = false;
    /**
     * Set by setChatListenerStatus or by a stop reply; while true no message is tracked.
     */
    private boolean mIsClosed = false;
    private FifteenNoAnswerPresenter mFifteenNoAnswerPresenter;

    private SimpleDateFormat mFormat;
    private ChatListenerInfo mChatListenerInfo;
    /**
     * Items still waiting for a reply; kept in memory only.
     */
    private List<ChatListenerItem> mRunningChatListenerList;
    /**
     * Items needing no more tracking today; this is the list written out with mChatListenerInfo.
     */
    private List<ChatListenerItem> mDoneChatListenerList;

    private ChatListenerManager(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * The context from the first call is kept for the singleton's lifetime; contexts passed later
     * are ignored.
     */
    public static ChatListenerManager getInstance(Context context) {
        synchronized (ChatListenerManager.class) {
            if (mChatListenerManager == null) {
                mChatListenerManager = new ChatListenerManager(context);
            }
        }
        return mChatListenerManager;
    }

    /**
     * Lists and date format are built before the login check, so they exist even when a logged-out
     * start skips readFromCache and leaves mIsInited false.
     */
    private void init() {
        mFifteenNoAnswerPresenter = new FifteenNoAnswerPresenterImpl(this, mContext);
        mRunningChatListenerList = new ArrayList<>();
        mDoneChatListenerList = new ArrayList<>();
        mFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        String currentUserId = BasePatientUtil.getLastLoginAccount();
        if (BasePatientUtil.isLoginExpired(mContext, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.d(TAG, "not login, just return");
            return;
        } else {
            readFromCache(currentUserId);
        }
    }

    public void setChatListenerStatus(boolean isClosed) {
        mIsClosed = isClosed;
    }

    /**
     * Restores today's done list for this user. The cache is keyed by date (dd/MM/yyyy) and user
     * id, and a mismatch in either clears the done list and saves the reset info at once, so
     * entries from another day or user do not block tracking. Unparsable JSON starts a fresh empty
     * info. With no cached text nothing is loaded, yet mIsInited is still set.
     */
    public void readFromCache(String currentUserId) {
        mIsInited = true;

        String jsonText = AppSharedPreferencesHelper.getDonotListenDoctorIds();
        if (!TextUtils.isEmpty(jsonText)) {
            String currentDate = mFormat.format(new Date());

            mChatListenerInfo = JSonUtils.parseObjectWithoutException(jsonText, ChatListenerInfo.class);
            if (null == mChatListenerInfo) {
                Logger.d(TAG, "readFromCache no cache data");
                mChatListenerInfo = new ChatListenerInfo();
                mChatListenerInfo.setUser_id(currentUserId);
                mChatListenerInfo.setCurrent_date(currentDate);

                mDoneChatListenerList = new ArrayList<>();
                mChatListenerInfo.setItem_array(mDoneChatListenerList);
            } else {
                // The done list shares the info's own item array, so later adds to it are written
                // whenever mChatListenerInfo is saved.
                mDoneChatListenerList = mChatListenerInfo.getItem_array();
                if (null == mDoneChatListenerList) {
                    mDoneChatListenerList = new ArrayList<>();
                }

                if (!TextUtils.equals(currentDate, mChatListenerInfo.getCurrent_date())
                        || !TextUtils.equals(currentUserId, mChatListenerInfo.getUser_id())) {
                    Logger.d(TAG, "readFromCache not match, clear cache");
                    mChatListenerInfo.setUser_id(currentUserId);
                    mChatListenerInfo.setCurrent_date(currentDate);
                    mDoneChatListenerList.clear();

                    AppSharedPreferencesHelper.setDonotListenDoctorIds(JSONObject.toJSONString(mChatListenerInfo));
                }
            }
        }
    }

    /**
     * A message is tracked only when the manager is open and initialised, the id is not the online
     * customer service user, and local time is in the window. Example: 19:41 gives 19 × 60 + 41 =
     * 1181 > 1180, so it is skipped.
     */
    private boolean checkPreConditions(String imId) {
        if (mIsClosed || !mIsInited) {
            return false;
        }

        String onLineServiceUserId = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        if (TextUtils.equals(imId, onLineServiceUserId)) {
            return false;
        }

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int minuteOfDay = hour * 60 + minute;
        if (minuteOfDay < START_LISTEN_TIME || minuteOfDay > END_LISTEN_TIME) {
            return false;
        }

        return true;
    }

    /**
     * Adds a pending item unless an equal item, by ChatListenerItem.equals, is already pending or
     * done; the first pending item also starts polling.
     */
    public void handleSendMsg(XMessage xMessage) {
        if (checkPreConditions(xMessage.getUserId())) {
            ChatListenerItem item = new ChatListenerItem();
            item.setDoctor_im_id(xMessage.getUserId());
            item.setSend_time(xMessage.getSendTime());
            if (!mDoneChatListenerList.contains(item) && !mRunningChatListenerList.contains(item)) {
                mRunningChatListenerList.add(item);
                if (!mIsServiceRunning) {
                    mIsServiceRunning = true;
                    PollingUtils.startPollingService(mContext, INTERVAL_SECOND_SCAN_CHAT_LISTENER, PollingService.class,
                            "com.evtario.service.PollingService");
                }
            }
        }
    }

    /**
     * Retires an equal pending item: it moves to the done list and the cache is saved, so the same
     * item is not tracked again today.
     */
    public void handleReceiveMsg(XMessage xMessage) {
        if (checkPreConditions(xMessage.getUserId())) {
            ChatListenerItem item = new ChatListenerItem();
            item.setDoctor_im_id(xMessage.getUserId());
            item.setSend_time(xMessage.getSendTime());
            if (!mDoneChatListenerList.contains(item) && mRunningChatListenerList.contains(item)) {
                mRunningChatListenerList.remove(item);
                mDoneChatListenerList.add(item);
                AppSharedPreferencesHelper.setDonotListenDoctorIds(JSONObject.toJSONString(mChatListenerInfo));
            }
        }
    }

    /**
     * Called on each poll. Skips when offline or logged out, and stops polling when nothing is
     * pending. Example: an item sent 16 minutes ago is 960000 ms old, above 900000, so the
     * presenter is called for its id. Items stay pending until the reply arrives, so the same id
     * can be requested again on the next scan.
     */
    public void scanListeningMsg() {
        if (!Utils.isNetworkAvailable(mContext)) {
            Logger.d(TAG, "network is not available, just skip scan listening msg.");
            return;
        }

        if (BasePatientUtil.isLoginExpired(mContext, AppSharedPreferencesHelper.getCurrentUid())) {
            Logger.d(TAG, "not login, just return");
            return;
        }

        if (null == mRunningChatListenerList || mRunningChatListenerList.isEmpty()) {
            Logger.d(TAG, "mRunningChatListenerList is null, just skip scan listening msg.");
            PollingUtils.stopPollingService(mContext, PollingService.class, "com.evtario.service.PollingService");
            mIsServiceRunning = false;
            return;
        }

        long currentTime = System.currentTimeMillis();
        for (ChatListenerItem item : mRunningChatListenerList) {
            if (currentTime - item.getSend_time() > TIMEOUT_TO_SEND_MESSAGE) {
                mFifteenNoAnswerPresenter.fifteenNoAnswer(item.getDoctor_im_id());
            }
        }
    }

    /**
     * Drops every pending item and stops polling; the done list and its cache are left as they
     * are.
     */
    public void clearListeningMsgList() {
        if (null != mRunningChatListenerList) {
            mRunningChatListenerList.clear();
        }
        PollingUtils.stopPollingService(mContext, PollingService.class, "com.evtario.service.PollingService");
        mIsServiceRunning = false;
    }

    /**
     * Handles the reply for one no-answer request. A data.isClock of 1 shuts tracking off
     * entirely. Otherwise a code of 0 retires imId: removal from the pending list matches by
     * equals against an item holding only the id, the item is added to done and saved, and polling
     * stops once nothing is pending.
     */
    @Override
    public void fifteenNoAnswerEnd(String str, String imId) {
        JSONObject jsonObject = JSONObject.parseObject(str);

        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
        if (jsonObjectData != null) {
            int value = jsonObjectData.getIntValue("isClock");
            if (value == PROTOCAL_VALUE_STOP_LISTENING) {
                mIsClosed = true;
                mRunningChatListenerList.clear();
                mDoneChatListenerList.clear();
                PollingUtils.stopPollingService(mContext, PollingService.class, "com.evtario.service.PollingService");
                mIsServiceRunning = false;
                return;
            }
        }

        int responseCode = jsonObject.getIntValue("code");
        if (0 == responseCode) {
            ChatListenerItem item = new ChatListenerItem();
            item.setDoctor_im_id(imId);
            mRunningChatListenerList.remove(item);

            mDoneChatListenerList.add(item);
            AppSharedPreferencesHelper.setDonotListenDoctorIds(JSONObject.toJSONString(mChatListenerInfo));

            if (mRunningChatListenerList.isEmpty()) {
                Logger.d(TAG, "###*** no more task, just stop. ###***");
                PollingUtils.stopPollingService(mContext, PollingService.class, "com.evtario.service.PollingService");
                mIsServiceRunning = false;
            }
        }
    }

    /**
     * Failures are only logged; the item stays pending and is requested again on a later scan.
     */
    @Override
    public void setHttpException(String errMsg) {
        Logger.d(TAG, "createAppointmentOrderIdFailure, error = " + errMsg);
    }
}
