/*
 * Application subclass that sets up app-wide services and answers the callbacks declared by its
 * base class. onCreate creates DBManager, builds the Dagger component and then initializes the
 * settings model taken from that component. The other overrides route navigation to this app's
 * activities, or read and clear the current uid and token stored in AppSharedPreferencesHelper.
 * Both deleteAccount and onLoginExit clear those credentials through resetSharedPreference.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.drugorderpay.DrugOrderPayActivity;
import com.health.patient.drugordersubmit.DrugOrderSubmitActivity;
import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.mydoctor.ResendOtherPeopleListActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.db.DBManager;
import com.evtario.patientbase.db.MyInfoDB;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PatientApplication extends PatientBaseApplication {
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The database manager is set up with the application context before the component is
        // built and the settings model is initialized.
        DBManager.getInstance(getApplicationContext());

        // Held so applicationComponent() can return it; the field stays null until onCreate has
        // run.
        applicationComponent = prepareApplicationComponent().build();
        KaiPuLeSettingsModel model = applicationComponent.kaipuleSettingModel();
        model.initKaiPule();
    }

    /**
     * Casts the application context, so this throws ClassCastException if the running Application
     * is not this class.
     */
    @NonNull
    public static PatientApplication get(@NonNull Context context) {
        return (PatientApplication) context.getApplicationContext();
    }

    @NonNull
    protected DaggerApplicationComponent.Builder prepareApplicationComponent() {
        return DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this));
    }

    @NonNull
    public ApplicationComponent applicationComponent() {
        return applicationComponent;
    }

    @Override
    public void setDebugConfig() {
        SystemFunction.setAppId(201);
        SystemFunction.setWeixinShareId("WEIXIN_SHARE_APP_ID");
        SystemFunction.setH5PatientChannel("linhepeople");
        SystemFunction.setDevelopingEnv(false);
    }

    @Override
    protected void setChatListenerStatus() {
        // Defaults to true only when loadConfigItem throws. Boolean.parseBoolean returns false for
        // null or any text other than "true" (case ignored), so a missing or odd value gives
        // false.
        boolean isClose = true;
        try {
            isClose = Boolean.parseBoolean(PatientUtil.loadConfigItem(getApplicationContext(), "closeListeningChat"));
        } catch (Exception e) {
            Logger.e("setChatListenerStatus: " + e.getMessage());
        }
        mChatListenerManager.setChatListenerStatus(isClose);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded by the time onCreate runs.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * After this, getCurrentUid, getUserGuid and getAppToken return empty strings.
     */
    private void resetSharedPreference(){
        AppSharedPreferencesHelper.setCurrentUid("");
        AppSharedPreferencesHelper.setCurrentUserToken("");
    }

    @Override
    protected void onLoginExit(Activity currentActivity, boolean startLoginActivity) {
        resetSharedPreference();

        finishActivity(currentActivity);
    }

    @Override
    public Intent getMainActivityIntent() {
        return new Intent(this, MainActivity.class);
    }

    @Override
    public String getCurrentUid() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    public String getAppToken() {
        return AppSharedPreferencesHelper.getCurrentUserToken();
    }

    /**
     * Returns the same stored uid as getCurrentUid.
     */
    @Override
    public String getUserGuid() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    public void gotoLogin(Activity activity) {
        IntentUtils.gotoLoginActivity(activity, false);
    }

    @Override
    public List<String> getTopConversationNameList() {
        // Adds the stored customer service user name, lowercased with the default locale, to the
        // list from super when it is non-empty. The list is changed in place, so super must return
        // a mutable list.
        List<String> assistantList = super.getTopConversationNameList();
        String name = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        if (!TextUtils.isEmpty(name)) {
            assistantList.add(name.toLowerCase(Locale.getDefault()));
        }
        return assistantList;
    }

    @Override
    public void deleteAccount() {
        // Must run before the reset, so getCurrentUid here still returns the deleted account's uid
        // rather than the already-cleared one.
        MyInfoDB.getInstance(this).delete(getCurrentUid());

        resetSharedPreference();
    }

    @Override
    public void restartApplication() {
        IntentUtils.gotoLoginActivityWithRestart(this);

        // After 200 ms, finishActivity is called with LoginActivity's class name on a Timer
        // thread; each call creates a new Timer.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finishActivity(LoginActivity.class.getName());
            }
        };
        new Timer().schedule(timerTask, 200);
    }

    @Override
    public Intent createToMainActivityIntent() {
        return IntentUtils.gotoMainActivityIntent(this);
    }

    @Override
    protected void setXBIMJumpMainActivity(Class c) {
        super.setXBIMJumpMainActivity(MainActivity.class);
    }

    @Override
    public boolean isNeedLoadGroupMsg() {
        return false;
    }

    @Override
    public void gotoWebViewActivity(String title, String startUrl) {
        // The title extra is added only when it is non-empty, while the url is always added.
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        Intent intent = new Intent(this, WebViewActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", startUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);

    }

    /**
     * go to resend select people, friend, group, recent etc
     *
     * @param activity         from
     * @param resendFromChatId id of the chat the message is resent from
     */
    @Override
    public void gotoResendSelectPeople(Activity activity, String resendFromChatId) {
        Logger.d("gotoResendSelectPeople, resendFromChatId: " + resendFromChatId);
        Intent intent = new Intent();
        intent.setClass(activity, ResendOtherPeopleListActivity.class);

        intent.putExtra("resend_chat_id", resendFromChatId);
        intent.putExtra("from_type", 6);
        activity.startActivity(intent);


    }

    @Override
    public List<String> getActivityConfigs(Context context, String key) {
        return PatientUtil.getActivityConfigs(context, key);
    }

    @Override
    public void gotoAppointmentDetailActivity(Activity activity, String id) {
        Bundle bd = new Bundle();
        bd.putString("appointment_id", id);

        Intent intent = new Intent();
        intent.putExtras(bd);
        intent.setClass(activity, ScheduleAppointmentDetailActivity.class);

        activity.startActivity(intent);

    }

    @Override
    public void gotoDrugOrderPayActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        // A null bundle leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(activity, DrugOrderPayActivity.class);

        activity.startActivity(intent);

    }

    @Override
    public void gotoDrugOrderSubmitActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        // As in gotoDrugOrderPayActivity, the extras are copied only when the bundle is non-null.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(activity, DrugOrderSubmitActivity.class);

        activity.startActivity(intent);
    }

    @Override
    public boolean isDebugBuild() {
        // Always reports a non-debug build, whatever the build type.
        return false;
    }

    @Override
    public boolean isOnlyShowCards(Context context) {
        return PatientUtil.isOnlyShowCards(context);
    }

    @Override
    public void gotoPaymentProcessorActivity(com.evtario.patientbase.bean.Order order) {
        IntentUtils.gotoPaymentProcessorActivity(this, order);
    }
}
