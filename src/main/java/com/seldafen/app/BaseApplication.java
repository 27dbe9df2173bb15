/*
 * Application base that records itself as a static singleton, sets up image loading and shared
 * preferences at startup, and turns connectivity broadcasts into EventBus events. onCreate runs
 * its steps in order: store the instance, run the debug-config hook, check debug tools, init the
 * image loader and preferences, then register ConnectionChangeReceiver; onTerminate unregisters
 * that receiver and cancels pending HTTP requests. Most public methods are empty hooks or fixed
 * defaults that subclasses can override. The three static lists are shared state, handed out as
 * the same list objects by their getters.
 */
package com.seldafen.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.seldavio.utils.ImageUtils;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.SharedPrefUtil;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {
    private final static String TAG = BaseApplication.class.getSimpleName();

    /**
     * 声音勿扰列表,保存群信息
     */
    final static List<String> DO_NOT_DISTURB_IDS = new ArrayList<String>();
    /**
     * 所有信息群列表，保存群信息
     */
    final static List<String> ALL_SEND_MSG_IDS = new ArrayList<String>();

    /**
     * 所有@me消息群列表
     */
    final static List<String> ALL_AT_ME_GROUP = new ArrayList<String>();

    /**
     * Assigned in onCreate; getInstance returns null if called before the application has been
     * created.
     */
    private static BaseApplication mInstance = null;
    private ConnectionChangeReceiver mNetworkStateReceiver;
    /**
     * Last state seen by the receiver; set to DISCONNECTED when there is no active network.
     */
    private NetworkInfo.State mCurrentNetWorkState;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first, so code run by the later setup steps can already reach getInstance.
        setApplication(this);
        // Overridable hook called before the debug check and other setup; empty here.
        setDebugConfig();
        checkInitDebugTools();
        initImageLoader();
        SharedPrefUtil.init(getApplicationContext());
        // register network state receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkStateReceiver = new ConnectionChangeReceiver();
        // Kept in a field so onTerminate can unregister this same receiver object.
        registerReceiver(mNetworkStateReceiver, filter);
    }

    @Override
    public void onTerminate() {
        unregisterReceiver(mNetworkStateReceiver);
        // Cancels HTTP requests that were tagged with this application context.
        HttpRequestUtil.cancelPendingRequests(this);
        super.onTerminate();
    }

    @SuppressLint("NewApi")
    private void initImageLoader() {
        ImageUtils.initImageLoader(this);
    }

    /**
     * Each concrete application must supply its own token.
     */
    public abstract String getAppToken();

    private static void setApplication(BaseApplication application) {
        mInstance = application;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    private void checkInitDebugTools() {
        // Only logs when the flag check fails; nothing is initialised on either branch here.
        if (!SystemFunction.checkHackFlag()) {
            Logger.v(TAG, "checkInitDebugTools, disabled with release version");
        }
    }

    public void saveMessageDraft(String xbId, String message) {

    }

    public String getMessageDraft(String xbId) {
        // Default means "no draft": an empty string rather than null.
        return "";
    }

    public void initXBIMConfig() {
    }

    public void toWebViewActivity(String title, String url) {


    }


    /**
     * to appointment detail activity
     */
    public void gotoAppointmentDetailActivity(Activity activity, String appointmentId) {
    }


    public void gotoResendSelectOtherPeople(final Activity ac, String fromChatId) {

    }


    public void gotoResendSelectPeople(final Activity ac, String fromChatId) {

    }

    public void updateGroupMemberCount(String xbId, int memberCount) {

    }

    /**
     * get group member count
     */
    public int getGRoupMemberCount(String xbId) {
        // Default count when a subclass keeps no member counts.
        return 0;
    }

    /**
     * 判断充值界面只显示一卡通充值按钮
     */
    public boolean isOnlyShowCards(Context context){
        return  false;
    }

    /**
     * get activity configs list
     */
    public List<String> getActivityConfigs(Context ac, String key) {
        // Returns a fresh empty list on each call, so callers may add to it without touching
        // shared state.
        return new ArrayList<String>();
    }

    /**
     * check is debug build?
     */
    public boolean isDebugBuild() {
        return true;
    }

    //to adjust debug configs;
    public void setDebugConfig() {

    }

    /**
     * get all @ me group
     */
    public List<String> getAllAtMeGroup() {
        // Returns the static list itself, so changes made by one caller are visible to every other
        // caller.
        return ALL_AT_ME_GROUP;
    }

    /**
     * 返回允许发送消息群列表
     */
    public List<String> getAllSendMsgIds() {
        return ALL_SEND_MSG_IDS;
    }

    /**
     * 返回勿扰群列表
     */
    public List<String> getDoNotDisturbIds() {
        return DO_NOT_DISTURB_IDS;
    }

    public  void startPrescriptionActivity(Context context, Bundle data) {

    }

    public void gotoDrugOrderPayActivity(Activity activity, Bundle data) {

    }

    public void gotoDrugOrderSubmitActivity(Activity activity, Bundle data) {

    }

    /**
     * 监听网络变化并通过EventBus发送网络状态事件
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetInfo = connectivityManager
                        .getActiveNetworkInfo();

                // getActiveNetworkInfo returns null when no default network exists, which is
                // recorded as DISCONNECTED.
                if (activeNetInfo == null) {
                    //网络断开了
                    mCurrentNetWorkState = NetworkInfo.State.DISCONNECTED;
                } else {
                    mCurrentNetWorkState = activeNetInfo.getState();
                }
                // Only CONNECTED posts true; states such as CONNECTING or SUSPENDED post false.
                if (NetworkInfo.State.CONNECTED == mCurrentNetWorkState) {
                    EventBusUtils.postEventBus(new NetWorkChangedEvent(true));

                } else {
                    EventBusUtils.postEventBus(new NetWorkChangedEvent(false));
                }
            } catch (Exception e) {
                // Any failure is logged and no event is posted for that broadcast.
                Logger.e("ConnectionChangeReceiver, meet exception : "
                        + e.getMessage());
            }
        }
    }
}
