/*
 * Runs the IM demo's screens against a chat server and a backend given as rules. The first test
 * logs in through the login screen: a wrong password is refused, then the right one opens the main
 * screen with its four tabs. An unread count then appears when 10002 writes. The other two tests
 * log in directly through XApplication and IMKernel, then drive the settings edits and the map's
 * location pick. Screens are built from the intents their parents start, since Robolectric
 * launches none itself. After each test the kernel is logged out.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoEventCoce;
import com.example.xbcxim_demo.modle.User;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.health.im.R;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;

/**
 * The IM demo's screens: its account (wangys, user 10001 of the demo HTTP API) logs in to the
 * chat server as 10001; 10002 is another person's device.
 */
@RunWith(RobolectricTestRunner.class)
public class ImDemoScreensTest {
    /**
     * The same two accounts are used in each test: 10001 on this device and 10002 as another
     * device.
     */
    @Rule
    public final ChatServer mChatServer = new ChatServer("10001", "123456", "10002", "pb");
    @Rule
    public final Backend mBackend = new Backend();

    @Before
    public void setUp() {
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it logged in through the login screen or directly.
        IMKernel.getInstance().logout();
    }

    @Test
    public void aWrongPasswordIsRefusedThenTheAccountLogsInToTheTabsWithItsUnreadCount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("wangys");
        ((EditText) login.findViewById(R.id.pass)).setText("654321");
        login.findViewById(R.id.login).performClick();
        // A failed login is seen only through the toast, so the test waits for the toast text.
        Backend.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.pass)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // The login screen finishes once the login succeeds, so the next started activity can be
        // read.
        Backend.waitFor(login::isFinishing);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The account name wangys is logged in to IM as user 10001.
        assertEquals("10001", IMKernel.getLocalUser());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        // The tags are the tab activities' class names, in tab order 0 to 3.
        Class<?>[] tabs = {Message_TabActivity.class, Friend_TabActivity.class, Constract_TabActivity.class, Set_TabActivity.class};
        for (int tab = 0; tab < tabs.length; tab++) {
            main.getTabHost().setCurrentTab(tab);
            assertEquals(tabs[tab].getName(), main.getTabHost().getCurrentTabTag());
        }
        // Tab 0 is selected again before 10002 writes, and the unread badge is then read from the
        // main screen.
        main.getTabHost().setCurrentTab(0);

        XMPPTCPConnection other = mChatServer.login("10002", "pb");
        other.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.from("10001@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody("王医生您好").build());
        TextView unread = main.findViewById(R.id.chat_unreadnum1);
        // One message from 10002 should make the badge visible with the count 1.
        Backend.waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("1", unread.getText().toString());
        other.disconnect();
    }

    @Test
    public void settingsShowTheUsersInfoAndANewNameSignatureAndPhoneAreKept() throws Exception {
        XApplication.regesterIMloginInfo("wangys", "10001", "123456");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        Set_TabActivity settings = Robolectric.buildActivity(Set_TabActivity.class).setup().get();
        TextView name = settings.findViewById(R.id.name);
        // The name comes from the backend, so the test waits for it. The signature and phone are
        // then read directly.
        Backend.waitFor(() -> "王医生".equals(name.getText().toString()));
        assertEquals("心内科主任医师", ((TextView) settings.findViewById(R.id.signature)).getText().toString());
        assertEquals("13800000001", ((TextView) settings.findViewById(R.id.cellphone)).getText().toString());

        edit(settings, R.id.name, "王大夫");
        edit(settings, R.id.signature, "周三上午门诊");
        edit(settings, R.id.cellphone, "13900000009");
        // onResume is called directly so the settings screen shows the values saved by the edit
        // screens that ran in between.
        settings.onResume();
        assertEquals("王大夫", name.getText().toString());
        assertEquals("周三上午门诊", ((TextView) settings.findViewById(R.id.signature)).getText().toString());

        // Reads the user 10001 back through the event manager's HTTP_GET_USER_INFO event. The
        // phone is checked here only, since it is not re-read on screen.
        User kept = (User) AndroidEventManager.getInstance().runEvent(DemoEventCoce.HTTP_GET_USER_INFO, "10001")
                .getReturnParamAtIndex(0);
        assertEquals("王大夫", kept.getName());
        assertEquals("周三上午门诊", kept.getUsersign());
        assertEquals("13900000009", kept.getPhone());
    }

    @Test
    public void aPlaceFoundOnTheMapIsSentAsALocation() throws Exception {
        XApplication.regesterIMloginInfo("wangys", "10001", "123456");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        XMPPTCPConnection other = mChatServer.login("10002", "pb");
        BlockingQueue<Message> got = new LinkedBlockingQueue<Message>();
        // Unlike the pickers test, every incoming message is queued here, whether or not it has a
        // body.
        other.addAsyncStanzaListener(stanza -> got.add((Message) stanza), StanzaTypeFilter.MESSAGE);
        DemoSingleChatActivity chat = Robolectric.buildActivity(DemoSingleChatActivity.class,
                new Intent().putExtra("id", "10002").putExtra("name", "李医生")).setup().get();
        chat.findViewById(R.id.btnLocation).performClick();
        // The location button starts the map for a result, so the test reads the intent from the
        // for-result record.
        Intent toMap = shadowOf(chat).getNextStartedActivityForResult().intent;
        GetMyLocationMapActivity map = Robolectric.buildActivity(GetMyLocationMapActivity.class, toMap).setup().get();

        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(40.0412);
        here.setLongitude(116.3012);
        here.setTime(System.currentTimeMillis());
        // Simulates a network fix at 40.0412, 116.3012. Idling the main looper lets the map handle
        // it before the title button is tapped.
        shadowOf(locations).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        titleRightButton(map).performClick();
        assertTrue(map.isFinishing());
        // The map's result is handed back to the chat with the same intent that opened the map,
        // and the chat then sends the location.
        shadowOf(chat).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        Message atOther = got.poll(10, TimeUnit.SECONDS);
        // The location travels as a JSON body with lat and lng fields, compared within 1e-6.
        JSONObject place = JSON.parseObject(atOther.getBody());
        assertEquals(40.0412, place.getDoubleValue("lat"), 1e-6);
        assertEquals(116.3012, place.getDoubleValue("lng"), 1e-6);
        other.disconnect();
    }

    /**
     * The field is declared on BaseActivity, so it is looked up there rather than on the screen's
     * own class. setAccessible lets it be read even when it is not public.
     */
    private static View titleRightButton(Activity screen) throws Exception {
        java.lang.reflect.Field button = com.garbenor.core.BaseActivity.class.getDeclaredField("mTitleRightButton");
        button.setAccessible(true);
        return (View) button.get(screen);
    }

    /** Taps a row of the settings, types the new value in the screen it opens and saves it. */
    private static void edit(Set_TabActivity settings, int row, String value) throws Exception {
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Each settings row opens its own screen; it is built from the started intent and its
        // input has the id R.id.name for all three rows.
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ((EditText) screen.findViewById(R.id.name)).setText(value);
        titleRightButton(screen).performClick();
        // The edit screen finishes once the new value is saved.
        Backend.waitFor(screen::isFinishing);
    }
}
