/*
 * Static helpers that connect chat screens to the application singleton and to HTTP requests.
 * loadXbkpConversationsWithRecentChat builds the recent-chat list with pinned conversations first,
 * then an optional group-send entry, then the rest. The three trigger methods send a welcome
 * request to a service account at most once per day for each login and service pair, saving the
 * last send in shared preferences on success. Group-send records are cached per current user id in
 * a static map; loadGroupMsgList fetches them, and a background thread parses them, replaces the
 * cache and posts a refresh event, with groupSendLoading preventing overlapping loads.
 */
package com.health.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.activity.Message_TabActivity;
import com.health.im.chat.domain.GroupMsgInfo;
import com.health.im.chat.domain.GroupMsgList;
import com.health.im.chat.event.RefreshGroupMsgListEvent;
import com.health.im.conversation.setting.SingleChatWithAssistantSettingsActivity;
import com.health.im.conversation.setting.SingleChatWithDoctorSettingsActivity;
import com.health.im.conversation.setting.SingleChatWithPatientSettingsActivity;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.garbenor.im.RecentChat;
import com.garbenor.im.RecentChatManager;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.DateUtil;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天中第三方工具类
 */
public final class ImUtils {
    /**
     * Used as both the id and the display name of the group-send entry that is added to the
     * recent-chat list.
     */
    private static final String GROUP_SEND = "\u7fa4\u53d1\u6d88\u606f";
    private static final String TAG = ImUtils.class.getSimpleName();

    /**
     * Set when a group-send load starts and cleared when the request fails or when background
     * parsing ends.
     */
    private static boolean groupSendLoading = false;
    /**
     * Keyed by the current user id, so each account that logs in gets its own list of group-send
     * records.
     */
    private static Map<String, List<GroupMsgInfo>> groupMsgMap = new HashMap<String, List<GroupMsgInfo>>();

    private ImUtils() {}

    public static Class<?> getChatHistoryActivity() {
        return Message_TabActivity.class;
    }

    public static boolean isLogined() {
        return IMApplication.getInstance().isLogined();
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static List<String> getTopConversationNameList() {
        return IMApplication.getInstance().getTopConversationNameList();
    }

    public static String getAppToken() {
        return IMApplication.getInstance().getAppToken();
    }

    public static void setLastMessage(TextView textView, String userName) {
        if (!ImUtils.isLogined()) {
            return;
        }
    }

    public static void logout() {
        IMApplication.getInstance().logout();
    }

    public static boolean isGroupSendItem(String username) {
        // Compared case-insensitively; a null username returns false.
        return GROUP_SEND.equalsIgnoreCase(username);
    }

    public static void gotoSingleChatSettingsByXbId(Context context, String conversationId, int msgCount) {
        Intent intent = null;
        // Checks run in order doctor, patient, assistant, and the first match picks the settings
        // screen; if none matches only an error is logged and no activity starts.
        if (Utils.isDoctor(conversationId)) {
            intent = new Intent(context, SingleChatWithDoctorSettingsActivity.class);
        } else if (Utils.isPatient(conversationId)) {
            intent = new Intent(context, SingleChatWithPatientSettingsActivity.class);
        } else if (Utils.isAssistant(conversationId)) {
            intent = new Intent(context, SingleChatWithAssistantSettingsActivity.class);
        } else {
            Logger.e(TAG, "conversation Id may be error");
        }
        if (null != intent) {
            Bundle bundle = new Bundle();
            bundle.putString("conversation_name", conversationId);
            bundle.putInt("conversation_msg_count", msgCount);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static List<RecentChat> loadXbkpConversationsWithRecentChat() {
        List<RecentChat> conversationList = RecentChatManager.getInstance().getAllRecentChat();
        List<RecentChat> topList = getXbkpTopConversationList(conversationList);
        List<RecentChat> list = new ArrayList<RecentChat>();
        // Keeps the original order of the non-pinned chats. contains relies on RecentChat
        // equality, so pinned placeholders created for missing names never remove anything here.
        for (RecentChat conversation : conversationList) {
            if (!topList.contains(conversation)) {
                list.add(conversation);
            }
        }
        if (IMApplication.getInstance().availableGroupMessage()) {
            RecentChat groupSend = new RecentChat(GROUP_SEND);
            groupSend.setName(GROUP_SEND);
            list.add(0, groupSend);
        }

        // Inserting at index 0 after the group-send entry puts the pinned chats ahead of it.
        // Example: chats [A, B, T] with pinned names [t, u] and group send enabled give [T, U, G,
        // A, B], where U is a new placeholder.
        list.addAll(0, topList);
        return list;
    }

    private static List<RecentChat> getXbkpTopConversationList(List<RecentChat> conversations) {
        List<RecentChat> exclusion = new ArrayList<RecentChat>();
        List<String> topNames = getTopConversationNameList();
        List<String> addedNames = new ArrayList<String>();

        for (RecentChat chatInfo : conversations) {
            // Exact, case-sensitive match of the chat id; the base name list is lowercased, so ids
            // with capital letters do not match it.
            if (topNames.contains(chatInfo.getId())) {
                addedNames.add(chatInfo.getId());
                exclusion.add(chatInfo);
            }
        }
        // Modifies the returned name list in place, leaving only the pinned names that have no
        // existing chat.
        topNames.removeAll(addedNames);
        for (String name : topNames) {
            RecentChat chatinfo = new RecentChat(name);
            chatinfo.setName(AppSharedPreferencesHelper.getKnownNickName(name));
            // Placeholders for pinned names with no existing chat get activity type 1 and the
            // nickname saved for that name; they follow the matched chats in name-list order.
            chatinfo.setActivityType(1);
            exclusion.add(chatinfo);
        }
        return exclusion;
    }

    public static void triggerXbWelcomeMessage(final Activity activity, final String id) {
        // Continues only when id is the online service account, the network check passes, and no
        // greeting was sent to the same pair today.
        if (!AppSharedPreferencesHelper.isOnlineXbkpServiceUser(id)) {
            return;
        }

        if (!Utils.checkShowInvalidNetworkMsg(activity)) {
            return;
        }
        final String userId = AppSharedPreferencesHelper.getCurrentUid();
        // Taken before the request, so the saved time is the time of the attempt, not the time of
        // the response.
        final long now = System.currentTimeMillis();
        if (shouldSkipXbTrigger(userId, id, now)) {
            return;
        }
        HttpRequestListener httpRequestListener = new HttpRequestListener() {

            @Override
            public void onSuccess(String result) {
                // Saving only on success means a failed request is retried on the next call the
                // same day.
                AppSharedPreferencesHelper.saveLastXbServiceHello(userId, id, now);
            }

            @Override
            public boolean onFailure(int type, String arg1) {
                ToastUtil.getInstance(activity).makeText(arg1);
                Logger.e("triggerXbWelcomeMessage failure, + type = " + type + ", error = " + arg1);
                return false;
            }
        };
        EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(activity);
        String onLineServiceUserId = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        // The request targets the stored online service account, not the id argument; id serves
        // only the gate and the saved record.
        request.doOnlineHelpWelcome(onLineServiceUserId, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    public static void triggerShoppingWelcomeMessage(final Activity activity, final String id) {
        // Uses the same gates as the online-service greeting, but with the shopping service
        // account and its own saved record.
        if (!AppSharedPreferencesHelper.isShoppingDrugServiceUser(id)) {
            return;
        }

        if (!Utils.checkShowInvalidNetworkMsg(activity)) {
            return;
        }
        final String userId = AppSharedPreferencesHelper.getCurrentUid();
        final long now = System.currentTimeMillis();
        if (skipShoppingWelcomeTrigger(userId, id, now)) {
            return;
        }
        HttpRequestListener httpRequestListener = new HttpRequestListener() {

            @Override
            public void onSuccess(String result) {
                AppSharedPreferencesHelper.saveLastShoppingHello(userId, id, now);
            }

            @Override
            public boolean onFailure(int type, String arg1) {
                ToastUtil.getInstance(activity).makeText(arg1);
                Logger.e("triggerXbWelcomeMessage failure, + type = " + type + ", error = " + arg1);
                return false;
            }
        };
        EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(activity);
        String onLineServiceUserId = AppSharedPreferencesHelper.getShoppingDrugServiceId();
        request.doOnlineHelpWelcome(onLineServiceUserId, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    public static void triggerPregnantMessage(final Activity activity, String src, final String id) {
        // Unlike the other triggers, the request is built from src rather than from a service
        // account id.
        if (!AppSharedPreferencesHelper.isPregancyServiceUser(id)) {
            return;
        }
        if (!Utils.checkShowInvalidNetworkMsg(activity)) {
            return;
        }
        final String userId = AppSharedPreferencesHelper.getCurrentUid();
        final long now = System.currentTimeMillis();
        if (skipPregancyWelcomeTrigger(userId, id, now)) {
            return;
        }
        HttpRequestListener httpRequestListener = new HttpRequestListener() {

            @Override
            public void onSuccess(String result) {
                // Clears the plan-pregnancy-first flag as well as recording the day's greeting.
                AppSharedPreferencesHelper.setPlanPregancyFirst(false);
                AppSharedPreferencesHelper.saveLastPregancyHello(userId, id, now);
            }

            @Override
            public boolean onFailure(int type, String arg1) {
                ToastUtil.getInstance(activity).makeText(arg1);
                Logger.e("triggerPregnantMessage failure, + type = " + type + ", error = " + arg1);
                return false;
            }
        };
        EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(activity);
        request.pregnantToIM(src, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    private static boolean shouldSkipXbTrigger(String loginId, String id, long now) {
        Logger.d("shouldSkipTrigger, loginId = " + loginId + ", id = " + id + ", now = " + now);
        // A null login or id never skips, so the request is sent without any daily limit.
        if (null == loginId || null == id) {
            return false;
        }
        long savedTime = AppSharedPreferencesHelper.getLastXbServiceHelloTime();
        String savedId = AppSharedPreferencesHelper.getLastXbServiceHelloName();
        String saveAccount = AppSharedPreferencesHelper.getLastXbHelloAccountId();

        // Skips only when the service id and the login both match the saved ones, ignoring case,
        // and isIdenticalDay holds for now and the saved time. A greeting saved earlier the same
        // day blocks the request, while one saved the day before does not.
        if (id.equalsIgnoreCase(savedId)
                && loginId.equalsIgnoreCase(saveAccount)
                && DateUtil.isIdenticalDay(now, savedTime)) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as shouldSkipXbTrigger, applied to the saved shopping greeting.
     */
    private static boolean skipShoppingWelcomeTrigger(String loginId, String id, long now) {
        Logger.d("shouldSkipTrigger, loginId = " + loginId + ", id = " + id + ", now = " + now);
        if (null == loginId || null == id) {
            return false;
        }
        long savedTime = AppSharedPreferencesHelper.getLastShoppingHelloTime();
        String savedId = AppSharedPreferencesHelper.getLastShoppingName();
        String saveAccount = AppSharedPreferencesHelper.getLastShoppingAccountId();
        if (id.equalsIgnoreCase(savedId) && loginId.equalsIgnoreCase(saveAccount) && DateUtil.isIdenticalDay(now, savedTime)) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as shouldSkipXbTrigger, applied to the saved pregnancy greeting.
     */
    private static boolean skipPregancyWelcomeTrigger(String loginId, String id, long now) {
        Logger.d("skipPregancyWelcomeTrigger, loginId = " + loginId + ", id = " + id + ", now = " + now);
        if (loginId == null || id == null) {
            return false;
        }
        long savedTime = AppSharedPreferencesHelper.getLastPregancyHelloTime();
        String savedId = AppSharedPreferencesHelper.getLastPregancyName();
        String saveAccount = AppSharedPreferencesHelper.getLastPregancyAccountId();

        if (id.equalsIgnoreCase(savedId)
                && loginId.equalsIgnoreCase(saveAccount)
                && DateUtil.isIdenticalDay(now, savedTime)) {
            return true;
        }
        return false;
    }

    public static boolean isLoadingGroupSendRecords() {
        return groupSendLoading;
    }

    private static void setLoadResult() {
        groupSendLoading = false;
    }

    public static void resetGroupSendList() {
        // Drops only the current user's cached list; lists for other user ids stay in the map.
        groupMsgMap.remove(AppSharedPreferencesHelper.getCurrentUid());
    }

    public static List<GroupMsgInfo> getGroupSendList() {
        // Returns null when nothing has been cached for the current user id.
        return groupMsgMap.get(AppSharedPreferencesHelper.getCurrentUid());
    }

    public static void addGroupSendInfo(GroupMsgInfo info) {
        List<GroupMsgInfo> currentUserGroupMsgInfoList = getGroupSendList();
        // The first record creates the user's list; each later record goes to index 0, so the
        // newest entry comes first.
        if (null == currentUserGroupMsgInfoList) {
            currentUserGroupMsgInfoList = new ArrayList<GroupMsgInfo>();
            currentUserGroupMsgInfoList.add(info);
            groupMsgMap.put(AppSharedPreferencesHelper.getCurrentUid(), currentUserGroupMsgInfoList);
        } else {
            currentUserGroupMsgInfoList.add(0, info);
        }
    }

    public static void loadGroupMsgList(Context context) {
        // Drops the call while a load is in progress, so repeated calls make only one request at a
        // time.
        if (groupSendLoading) {
            return;
        }
        Logger.i("loadGroupMsgList, begin loading history record");
        // Set before the request starts so that a second call made before the callback returns is
        // dropped.
        groupSendLoading = true;
        EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(context);
        request.doGroupMessageGroup(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.i("loadGroupMsgList, get history records loaded");
                parsingGroupSendResult(result);
            }

            @Override
            public boolean onFailure(int type, String msg) {
                // On failure the flag is cleared at once; on success it stays set until the
                // background parse ends.
                setLoadResult();
                Logger.e("loadGroupMsgList, failed " + type + ", " + msg);
                return true;
            }
        });
    }

    public static void testSleep() {
        try {
            // Blocks the calling thread for 20000 ms.
            Thread.sleep(20000);
        } catch (InterruptedException e) {
            Logger.e(TAG, "testSleep exception " + e.getMessage());
        }
    }

    private static void parsingGroupSendResult(final String result) {
        // Parsing runs on a new named thread, so the cache update and the refresh event happen off
        // the callback's thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object, an unparsable model or a null message array leaves the
                // cached list unchanged and posts no event.
                if (data != null) {
                    GroupMsgList response = JSonUtils.parseObjectWithoutException(data.toJSONString(), GroupMsgList.class);
                    if (response == null) {
                        Logger.e("parsingGroupSendResult, invalid group model result = " + result);
                    } else {
                        final List<GroupMsgInfo> groupMsgList = response.getMessage_array();
                        if (groupMsgList == null) {
                            Logger.i(TAG, "groupMsgList is null");
                        } else {
                            // Replaces rather than merges: the current user's old list is dropped
                            // and the parsed list is stored in its place.
                            resetGroupSendList();
                            addGroupSendInfo(groupMsgList);
                            EventBusUtils.postEventBus(new RefreshGroupMsgListEvent(groupMsgList));
                        }
                    }
                }
                // Reached after each of the parse outcomes above, so later loads are allowed again
                // once parsing returns normally.
                setLoadResult();
            }
        }, "parsingGroupSendResult").start();
    }

    private static void addGroupSendInfo(List<GroupMsgInfo> groupMsgList) {
        // Stores the given list itself under the current user id, so later calls to
        // addGroupSendInfo for one record add to this same list.
        groupMsgMap.put(AppSharedPreferencesHelper.getCurrentUid(), groupMsgList);
    }
}
