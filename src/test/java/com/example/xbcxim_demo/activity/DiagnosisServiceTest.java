/*
 * Exercises the diagnosis-service controls of the single chat from both sides. This device is
 * logged in as one of the two rule accounts and the other account is connected separately.
 * openChat logs this device in, waits for the IM connection, connects the other account into
 * mOther and opens the chat. Each test then clicks views and checks the labels, along with the
 * last request the backend recorded under each API name. The app id a test sets is static state,
 * so tearDown resets it together with the IM session and the other connection.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.AppBaseApplication;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.XMessage;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.seldafen.util.SystemFunction;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.ChatServer;

/** The diagnosis service in the single chat: the doctor starts and ends it, the patient accepts it. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisServiceTest {
    @Rule
    public final ChatServer mChatServer = new ChatServer("doctor1", "pd", "zhang-patient-1", "pz");
    @Rule
    public final Backend mBackend = new Backend();
    private XMPPTCPConnection mOther;

    @After
    public void tearDown() {
        // Reset to 0 so the app id set in one test does not carry over into the next.
        SystemFunction.setAppId(0);
        IMKernel.getInstance().logout();
        // mOther is still null if a test failed before openChat reached the login.
        if (mOther != null) {
            mOther.disconnect();
        }
    }

    @Test
    public void theDoctorStartsAndEndsTheServiceAndAsksThePrescriptionPage() throws Exception {
        // Both values are set before the chat opens, because the controller's visibility is
        // checked right after setup.
        SystemFunction.setAppId(2);  // the doctors' app
        AppSharedPreferencesHelper.setDiagnosisServiceVisibleStatus(true);
        DemoSingleChatActivity chat = openChat("doctor1", "pd", "zhang-patient-1", "张三");
        View controller = chat.findViewById(R.id.layoutDiagnosisController);
        TextView title = chat.findViewById(R.id.tvDiagnosisController);
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals("开始问诊服务", title.getText().toString());

        controller.performClick();
        // The label changes only after the start request completes, so the test waits for it. The
        // recorded request must then carry the start operation and the patient id, and the
        // application must report that patient as being served.
        Backend.waitFor(() -> "结束问诊服务".equals(title.getText().toString()));
        JSONObject start = mBackend.server().lastRequest("signFamilyDoctorService");
        assertEquals("start", start.getString("operation"));
        assertEquals("zhang-patient-1", start.getString("patient_xbkp"));
        assertTrue(((AppBaseApplication) RuntimeEnvironment.getApplication()).isDiagnosisServing("zhang-patient-1"));

        controller.performClick();
        Backend.waitFor(() -> "开始问诊服务".equals(title.getText().toString()));
        assertEquals("end", mBackend.server().lastRequest("signFamilyDoctorService").getString("operation"));
        assertFalse(((AppBaseApplication) RuntimeEnvironment.getApplication()).isDiagnosisServing("zhang-patient-1"));

        // The prescription button sends a prescriptionPageInfo request whose doctor_guid is this
        // device's account.
        chat.findViewById(R.id.btn_prescription).performClick();
        Backend.waitFor(() -> mBackend.server().lastRequest("prescriptionPageInfo") != null);
        assertEquals("doctor1", mBackend.server().lastRequest("prescriptionPageInfo").getString("doctor_guid"));
    }

    @Test
    public void thePatientAcceptsTheDoctorsService() throws Exception {
        DemoSingleChatActivity chat = openChat("zhang-patient-1", "pz", "doctor1", "王医生");
        // The offer is a JSON body with a service id and text, sent with an extension of type 17.
        // find() looks for an adapter item of that type, so the wait ends once the offer is
        // listed.
        JSONObject offer = new JSONObject();
        offer.put("serviceId", "s1");
        offer.put("type", "1");
        offer.put("content", "王医生邀请您开始问诊");
        mOther.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.from("zhang-patient-1@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody(offer.toJSONString())
                .addExtension(StandardExtensionElement.builder("x", "garbenor:im:message").addAttribute("type", "17").build()).build());
        Backend.waitFor(() -> find(chat) >= 0);
        assertEquals("王医生邀请您开始问诊", ((TextView) row(chat).findViewById(R.id.description)).getText().toString());
        assertEquals("接诊", ((TextView) row(chat).findViewById(R.id.button)).getText().toString());

        // Clicking the content area accepts the offer. The label then changes, and the accept
        // request names the offer's service id and the doctor's account.
        row(chat).findViewById(R.id.viewContent).performClick();
        Backend.waitFor(() -> "已接诊".equals(((TextView) row(chat).findViewById(R.id.button)).getText().toString()));
        JSONObject accept = mBackend.server().lastRequest("signFamilyDoctorService");
        assertEquals("accept", accept.getString("operation"));
        assertEquals("s1", accept.getString("service_id"));
        assertEquals("doctor1", accept.getString("doctor_xbkp"));

        // A second chat activity for the same partner also shows the accepted label, so that state
        // outlives the first activity instance.
        DemoSingleChatActivity again = Robolectric.buildActivity(DemoSingleChatActivity.class,
                new Intent().putExtra("id", "doctor1").putExtra("name", "王医生")).setup().get();
        assertEquals("已接诊", ((TextView) row(again).findViewById(R.id.button)).getText().toString());
    }

    /** Logs this device in as user and opens the chat with id; the other person's device logs in too. */
    private DemoSingleChatActivity openChat(String user, String password, String id, String name) throws Exception {
        // The current uid and token go into shared preferences before the IM registration.
        AppSharedPreferencesHelper.setCurrentUid(user);
        AppSharedPreferencesHelper.setCurrentUserToken("token-" + user);
        XApplication.regesterIMloginInfo(user, password);
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        // Only the two rule accounts are handled: "doctor1" logs in with pd and any other id with
        // pz.
        mOther = mChatServer.login(id, "doctor1".equals(id) ? "pd" : "pz");
        Intent start = new Intent().putExtra("id", id).putExtra("name", name);
        return Robolectric.buildActivity(DemoSingleChatActivity.class, start).setup().get();
    }

    /**
     * Returns the position of the first adapter item whose type is 17, or -1 while no such item is
     * listed.
     */
    private static int find(DemoSingleChatActivity chat) {
        ListView list = chat.findViewById(R.id.lvMessage);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((XMessage) list.getAdapter().getItem(i)).getType() == 17) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the row fresh on every call, so repeated calls show the item's current state. find()
     * must already return a real position, which callers ensure by waiting first.
     */
    private static View row(DemoSingleChatActivity chat) {
        ListView list = chat.findViewById(R.id.lvMessage);
        return list.getAdapter().getView(find(chat), null, list);
    }
}
