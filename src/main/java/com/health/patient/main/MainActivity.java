package com.health.patient.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TabHost;
import android.widget.TextView;

import com.evtario.appbase.BaseMainActivity;
import com.example.xbcxim_demo.app.DemoApplication;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.im.RecentChatManager;
import com.health.im.ImUtils;
import com.health.patient.IntentUtils;
import com.health.patient.tabdiscovery.DiscoveryActivity;
import com.health.patient.tabmine.MineActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tabsummary.RecyclerSummaryActivity;
import com.health.patient.tabsummary.SummaryActivity;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;

/**
 * The app's main screen: a tab host over home, discovery, search, messages and mine. The
 * messages tab carries the unread count of the recent conversations; the chat account kept at
 * login is logged in to the chat server here and after a later login.
 */
public class MainActivity extends BaseMainActivity implements EventManager.OnEventListener {

    /** Extra "true": open on the search tab to find a doctor (from my hospitals). */
    public static final String EXTRA_CALL_DOCTOR = "callDocter";

    /**
     * These indexes follow the addTab order below: home is added first and search third.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_SEARCH = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_main);
        bindUnreadCountTextView(R.id.tv_tip_msgcnt);

        // The home tab is RecyclerSummaryActivity unless the config asks for SummaryActivity.
        Class<?> homeClass = PatientUtil.getActivityConfigs(this, "MainActivity").contains("SummaryActivity")
                ? SummaryActivity.class : RecyclerSummaryActivity.class;
        // Reordering these calls shifts the tab indexes that TAB_HOME and TAB_SEARCH rely on.
        addTab(homeClass, R.string.radio_label_home, R.drawable.tab_home_pic);
        addTab(DiscoveryActivity.class, R.string.radio_label_explore, R.drawable.tab_discovery_pic);
        addTab(TabSearchDoctorActivity.class, R.string.radio_label_contact, R.drawable.tab_search_pic);
        addTab(ImUtils.getChatHistoryActivity(), R.string.radio_label_message, R.drawable.tab_message_pic);
        addTab(MineActivity.class, R.string.radio_label_mine, R.drawable.tab_mine_pic);
        // Every tab change, including one made by selectTab, is reported with the new index.
        getTabHost().setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                reportTabClickEvent(getTabHost().getCurrentTab());
            }
        });
        selectTab(getIntent());

        // This listener is removed in onDestroy.
        AndroidEventManager.getInstance().addEventListener(EventCode.UnreadMessageCountChanged, this, false);
        // Only later changes arrive as events, so the current count is shown now.
        setRecentChatUnreadNumber(RecentChatManager.getInstance().getUnreadMessageTotalCount());
        if (isMyServerLogined()) {
            startChat();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // From here on getIntent() returns this intent.
        setIntent(intent);
        parseNewIntent(intent);
        selectTab(intent);
        // a login from the login screen comes back here (IntentUtils.navigateToHome)
        if (isMyServerLogined()) {
            startChat();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener here stops the event manager from calling a destroyed screen.
        AndroidEventManager.getInstance().removeEventListener(EventCode.UnreadMessageCountChanged, this);
        super.onDestroy();
    }

    @Override
    protected String getRoleType() {
        return IntentUtils.getRoleType();
    }

    @Override
    protected void onLoginCompleted(String result) {
        // A login finished on this screen also starts chat.
        startChat();
    }

    @Override
    public void eventRunEnd(Event event) {
        // Other event codes are ignored.
        if (event.getEventCode() == EventCode.UnreadMessageCountChanged) {
            setRecentChatUnreadNumber(RecentChatManager.getInstance().getUnreadMessageTotalCount());
        }
    }

    /**
     * Logs the kept chat account in and loads the groups whose messages do not disturb.
     */
    private void startChat() {
        // The chat login runs only when canLoginIM allows it; group settings are requested either
        // way.
        if (DemoApplication.canLoginIM()) {
            DemoApplication.loginIM();
        }
        requestGroupChatSetting();
    }

    private void selectTab(Intent intent) {
        // Only the exact string "true" opens the search tab; a missing or different value opens
        // home.
        if (TextUtils.equals("true", intent.getStringExtra(EXTRA_CALL_DOCTOR))) {
            getTabHost().setCurrentTab(TAB_SEARCH);
        } else {
            getTabHost().setCurrentTab(TAB_HOME);
        }
    }

    /**
     * A tab showing the screen cls, which gets the extras this screen was started with.
     */
    private void addTab(Class<?> cls, int labelId, int iconId) {
        TabHost tabHost = getTabHost();
        // With no parent, the indicator's root layout attributes are not applied.
        TextView indicator = (TextView) LayoutInflater.from(this).inflate(R.layout.patient_main_tab_indicator, null);
        indicator.setText(labelId);
        indicator.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        Intent intent = new Intent(this, cls);
        // Extras are copied once, when the tab is added. Extras from a later onNewIntent do not
        // reach the tab screens.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The tab id is the class name, so two tabs of one class would share an id.
        tabHost.addTab(tabHost.newTabSpec(cls.getName()).setIndicator(indicator).setContent(intent));
    }
}
