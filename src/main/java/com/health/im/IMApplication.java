/*
 * Base application that keeps one static instance of itself, a list of open activities, and the
 * steps for logging out. Activities register and unregister themselves through addActivity and
 * delActivity, and the finishActivity variants close everything in the list or everything but a
 * chosen class. onEventMainThread handlers react to token expiry, restart and IM disconnect
 * events: they log out, delete the account through the subclass, and open a dialog activity. Most
 * account accessors return empty, false or null defaults for subclasses to override.
 */
package com.health.im;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.example.xbcxim_demo.app.DemoApplication;
import com.health.im.chat.domain.GroupChatMember;
import com.seldafen.event.ImDisconnectedEvent;
import com.seldafen.event.RestartApplicationEvent;
import com.seldafen.event.TokenExpiredEvent;
import com.seldafen.util.DialogActivity;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class IMApplication extends DemoApplication {
    public static final String TAG = IMApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static IMApplication mInstance = null;
    /**
     * Guarded by its own monitor in addActivity and delActivity, but the finishActivity methods
     * lock on this instead.
     */
    private final List<Activity> mActivityLists = new LinkedList<Activity>();

    private static void setInstance(IMApplication app) {
        mInstance = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setInstance(this);
    }

    public static IMApplication getInstance() {
        return mInstance;
    }

    public void addActivity(Activity activity) {
        synchronized (mActivityLists) {
            mActivityLists.add(activity);
        }
    }

    public void delActivity(Activity activity) {
        synchronized (mActivityLists) {
            int size = mActivityLists.size();
            // Scans from the end and removes only the last entry that is the same object, so an
            // activity added twice needs two calls.
            for (int i = size - 1; i >= 0; i--) {
                if (activity == mActivityLists.get(i)) {
                    mActivityLists.remove(i);
                    break;
                }
            }
        }
    }

    public void finishActivity() {
        synchronized (this) {
            for (Activity activity : mActivityLists) {
                if (null != activity && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Activities of the same class as this activity will not be finished.
     */
    public void finishActivity(Activity currentActivity) {
        synchronized (this) {
            for (Activity activity : mActivityLists) {
                if (null != activity && !activity.isFinishing()
                        && (!activity.getClass().isInstance(currentActivity))) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * the activity specified will not be finished.
     */
    public void finishActivity(String keepAliveActivity) {
        synchronized (this) {
            for (Activity activity : mActivityLists) {
                if (null != activity && !activity.isFinishing()
                        && !activity.getClass().getName().equals(keepAliveActivity)) {
                    activity.finish();
                }
            }
        }
    }

    public final void exitLogin(Activity currentActivity) {
        exitLogin(currentActivity, true);
    }

    protected final void exitLogin(Activity currentActivity, boolean forceEnd) {
        exitLogin(currentActivity, forceEnd, true);
    }

    /**
     * Runs in a fixed order: red-point counts are cleared, the IM session is logged out, the
     * subclass hook runs with startLoginActivity, and only then is currentActivity finished if
     * forceEnd is set. The two shorter overloads pass true for each omitted flag.
     */
    protected final void exitLogin(Activity currentActivity, boolean forceEnd, boolean startLoginActivity) {
        synchronized (this) {
            AppSharedPreferencesHelper.clearRedPointCount(currentActivity);
            logout();
            onLoginExit(currentActivity, startLoginActivity);
            if (forceEnd && null != currentActivity) {
                currentActivity.finish();
            }
        }
    }

    protected void onLoginExit(Activity currentActivity, boolean startLoginActivity) {}

    /**
     * Get user account
     */
    public String getUserName() {
        return "";
    }

    public String getPassword() {
        return "";
    }

    public void setUserName(String username) {}

    public void setPassword(String pwd) {}

    public void logout() {
        DemoApplication.logoutIM();
    }

    /**
     * Get home activity intent.
     *
     * @return Intent object.
     */
    public Intent getMainActivityIntent() {
        return null;
    }

    /**
     * Get current user id
     */
    public String getCurrentUid() {
        return "";
    }

    /**
     * Whether there is a valid user logged in.
     */
    public boolean isLogined() {
        return false;
    }

    public abstract boolean isNeedLoadGroupMsg();

    /**
     * Returns a new mutable list on each call, holding at most one lowercased name, or empty when
     * no assistant user is stored; ImUtils removes entries from it in place.
     */
    public List<String> getTopConversationNameList() {
        List<String> assistantList = new ArrayList<String>();
        String name = AppSharedPreferencesHelper.getOfficeAssistantXbkpUser();
        if (!TextUtils.isEmpty(name)) {
            assistantList.add(name.toLowerCase(Locale.getDefault()));
        }
        return assistantList;
    }

    public String getUserGuid() {
        return "";
    }

    public boolean availableGroupMessage() {
        return false;
    }

    public void gotoLogin(Activity activity) {}

    public void gotoSelectGroupMember(Activity activity) {}

    public void gotoSelectGroupMember(Activity activity, List<GroupChatMember> members) {}

    public void gotoSelectGroupMember(Activity activity, GroupChatMember defaultMember) {}

    public void groupSendSelectGroupMember(Activity activity) {}

    public abstract void deleteAccount();

    public abstract void restartApplication();

    public void onEventMainThread(TokenExpiredEvent event) {
        onLoginExit(R.string.re_login_tips);
    }

    public void onEventMainThread(RestartApplicationEvent e) {
        restartApplication();
    }

    public void onEventMainThread(ImDisconnectedEvent e) {
        setImDisconnected(e.getError());
    }

    /**
     * Only the code tested below triggers a forced logout; any other disconnect error is ignored
     * here.
     */
    private void setImDisconnected(int error) {
        // logged in elsewhere
        if (-100001 == error) {
            onLoginExit(R.string.im_connection_conflict);
        }
    }

    /**
     * Logs out through ImUtils, which calls back into logout on this instance, then lets the
     * subclass delete the account before showing the message.
     */
    private void onLoginExit(int messageId) {
        ImUtils.logout();
        deleteAccount();
        showDialog(messageId);
    }

    private void showDialog(int messageId) {
        // When the app is not running, the main activity is started first so the dialog has a task
        // to open over.
        if (!Utils.isAppRunning(this)) {
            Intent intent = createToMainActivityIntent();
            startActivity(intent);
        }

        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("message", getString(messageId));
        intent.putExtra("leftBtnStr",
                getString(R.string.im_connection_login_again));
        // Needed because this is an Application context, not an Activity, and Android requires a
        // new task when starting an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public abstract Intent createToMainActivityIntent();
}
