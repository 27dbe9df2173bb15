/*
 * Follows two paths to a prescription's detail against the backend rule and a chat server rule
 * holding a doctor and a patient account. The first path logs in, opens my prescription list, taps
 * its second card and starts PrescriptionDetailActivity with the intent the list fired. The second
 * logs the patient into IM and has the doctor send a type 16 message holding a prescription id. It
 * taps that message in the single chat screen, then follows the intents to
 * MedicationSuggestionDetailActivity and on to the full-screen image. Each detail screen is
 * checked by the id it asks the server for and the text it shows.
 */
package com.evtario.mvp.PrescriptionDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.R;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.XMessage;
import com.evtario.mvp.medicationsuggestiondetail.MedicationSuggestionDetailActivity;
import com.evtario.mvp.myprescription.MyPrescriptionListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.peldavan.materialList.view.MaterialListView;
import com.smoothview.ZoomImageActivity;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.MoreServices;
import testsupport.Session;
import testsupport.Screen;

/**
 * A prescription chosen in my list, its detail asked for by its id; a medication suggestion a
 * doctor sends in the chat, tapped, its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionDetailTest {
    @Rule
    public final Backend mBackend = new Backend();
    @Rule
    public final ChatServer mChatServer = new ChatServer("doctor1", "pd", "zhang-patient-1", "pz");

    @Test
    public void chosenPrescriptionShowsItsDetail() throws Exception {
        // The second card is expected to carry the id p1002, which the wait below checks through
        // idAsked.
        Intent detail = chooseSecondPrescription();
        PrescriptionDetailActivity activity = Robolectric.buildActivity(PrescriptionDetailActivity.class, detail).setup().get();
        // Waits both for the request with that id and for the remarks to be filled in, since the
        // request is seen before its response reaches the views.
        Backend.waitFor(() -> "p1002".equals(idAsked()) && text(activity, R.id.prescription_remarks).length() > 0);

        // Like idAsked, this reads the most recent prescribeInfo request the server received.
        assertEquals("patient_get_prescription", mBackend.server().lastRequest("prescribeInfo").getString("operation"));
        assertEquals("过敏性鼻炎", text(activity, R.id.prescription_diagnosis));
        assertEquals("张医生", text(activity, R.id.prescription_doctor));
        assertEquals("睡前服用", text(activity, R.id.prescription_remarks));
    }

    @Test
    public void aMedicationSuggestionTappedInTheChatShowsItsDetail() throws Exception {
        // The backend session is opened first; regesterIMloginInfo is then given the patient
        // account the chat server rule created, before requestStartIM.
        Session.logIn(org.robolectric.RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        XApplication.regesterIMloginInfo("zhang-patient-1", "pz");
        IMKernel.getInstance().requestStartIM();
        // The IM connection comes up asynchronously, so the doctor logs in and sends only once it
        // is available.
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        XMPPTCPConnection doctor = mChatServer.login("doctor1", "pd");
        // Opens the chat with the doctor as partner, so the doctor's message appears in this
        // screen's list.
        DemoSingleChatActivity chat = Robolectric.buildActivity(DemoSingleChatActivity.class,
                new Intent().putExtra("id", "doctor1").putExtra("name", "张医生")).setup().get();
        JSONObject suggestion = new JSONObject();
        suggestion.put("prescription_id", "p1002");
        suggestion.put("prescription_text", "用药建议");
        // The body is the suggestion as JSON, and type 16 goes in an extension element with
        // namespace garbenor:im:message; the wait below finds the message by that type.
        doctor.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.from("zhang-patient-1@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody(suggestion.toJSONString())
                .addExtension(StandardExtensionElement.builder("x", "garbenor:im:message").addAttribute("type", "16").build()).build());
        ListView messages = chat.findViewById(com.health.im.R.id.lvMessage);
        // The last adapter item must be the type 16 message before its row is built.
        Backend.waitFor(() -> messages.getAdapter().getCount() > 0
                && ((XMessage) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1)).getType() == 16);
        // Builds the row straight from the adapter and taps its content view, which starts the
        // detail screen.
        View row = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        row.findViewById(com.health.im.R.id.viewContent).performClick();
        // Both chat connections are closed once the tap has produced its intent, before the detail
        // screen starts.
        doctor.disconnect();
        IMKernel.getInstance().logout();

        // Replays the intent the tap started into the detail activity, so the activity gets
        // whatever extras the chat row put in it.
        Intent detail = shadowOf(chat).getNextStartedActivity();
        MedicationSuggestionDetailActivity activity = Robolectric.buildActivity(MedicationSuggestionDetailActivity.class, detail).setup().get();
        // A photographed prescription (type 2): its doctor and time beside the photos.
        Backend.waitFor(() -> "p1002".equals(idAsked()) && textShown(activity, "2016-04-02 15:45"));
        assertEquals("patient_get_prescription", mBackend.server().lastRequest("prescribeInfo").getString("operation"));
        assertEquals(true, textShown(activity, "张医生"));
        // Its two photos, fetched from the domain given; a tap opens one full screen.
        RecyclerView photos = activity.findViewById(R.id.photos);
        // The photo list fills after the detail response arrives, so its count is awaited before
        // the screen is laid out.
        Backend.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        // Lays out the window so the RecyclerView has child views to index into.
        Screen.layout(activity.getWindow().getDecorView());
        ImageView second = photos.getChildAt(1).findViewById(R.id.image);
        // Taps only after the second photo's bitmap has loaded into its view.
        Backend.waitFor(() -> second.getDrawable() instanceof BitmapDrawable);
        second.performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen is expected to get the server host url joined with the file path of the
        // second photo.
        assertEquals(mBackend.server().getHostUrl() + "files/prescription-p1002-2.png", zoom.getStringExtra("url"));
    }

    private Intent chooseSecondPrescription() throws Exception {
        Session.logIn(org.robolectric.RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        MyPrescriptionListActivity list = Robolectric.buildActivity(MyPrescriptionListActivity.class, MoreServices.open("我的处方")).setup().get();
        // getRefreshableView gives the list inside the pull-to-refresh wrapper, whose adapter
        // holds the cards.
        MaterialListView cards = ((PullToRefreshMaterialListView) list.findViewById(R.id.order_list_view)).getRefreshableView();
        // Waits until all 20 cards are in the adapter, then lays out the screen so a card view
        // exists to tap.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 20);
        Screen.layout(list.getWindow().getDecorView());
        cards.getChildAt(1).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private String idAsked() {
        return mBackend.server().lastRequest("prescribeInfo").getString("prescription_id");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A view matches when its text contains the given string, ignoring case, so the check does not
     * depend on which view ids the screen uses.
     */
    private static boolean textShown(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
