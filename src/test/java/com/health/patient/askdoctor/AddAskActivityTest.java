/*
 * Opens the ask screen the way a user would: it logs in, builds the ask list from the menu's
 * Intent, calls the list's ask handler and builds the activity that handler started. A person is
 * picked by posting a SelectPersonEvent on the default bus, not through another screen. The second
 * test points the backend address at an unreachable host for one send, then points it back to the
 * test server, and opens a second ask screen to check that the draft survived.
 */
package com.health.patient.askdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.myask.MyAskListActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import testsupport.MoreServices;
import testsupport.Session;
import testsupport.Backend;

/**
 * Asking a doctor as the navigation menu opens it (the ask list, no extras, whose ask button opens
 * the new ask): the question for the person picked reaches the backend and my asks open; an empty
 * question is refused; a question that fails to be sent keeps its draft for the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAskActivityTest {
    /**
     * Used both as the text typed in and as the content the server must receive.
     */
    private static final String QUESTION = "最近总是失眠，需要挂哪个科？";

    @Rule
    public final Backend mBackend = new Backend();

    private AddAskActivity openAsk() throws InterruptedException {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-1");
        AskDoctorListActivity list = Robolectric.buildActivity(AskDoctorListActivity.class, MoreServices.open("咨询医生")).setup().get();
        // Called with null in place of the tapped view.
        list.askQuestion(null);
        Intent ask = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(AddAskActivity.class, ask).setup().get();
    }

    private static void pickPerson() {
        Person person = new Person();
        person.setId("p1");
        person.setPatient_name("张三");
        person.setMobile("13800138000");
        // Posted after openAsk has built the ask screen, so the screen exists to receive it.
        EventBus.getDefault().post(new SelectPersonEvent(person));
    }

    @Test
    public void questionForThePersonPickedReachesTheBackend() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        AddAskActivity activity = openAsk();
        pickPerson();
        assertTrue(((TextView) activity.findViewById(R.id.tv_visit)).getText().toString().startsWith("张三"));
        ((EditText) activity.findViewById(R.id.ask_content)).setText(QUESTION);
        // Send is enabled once there is text; the second test checks that empty text leaves it
        // disabled.
        assertTrue(activity.findViewById(com.health.im.R.id.btn_send).isEnabled());

        // addAsk is the send handler, called directly with null for the view.
        activity.addAsk(null);
        // The activity finishes after a successful send, so the request, the toast and the next
        // screen are all checked after that.
        Backend.waitFor(activity::isFinishing);
        assertEquals("p1", mBackend.server().lastRequest("addAskByPatient").getString("person_id"));
        assertEquals(QUESTION, mBackend.server().lastRequest("addAskByPatient").getString("content"));
        assertEquals(activity.getString(R.string.feedback_toast_commit_success), ShadowToast.getTextOfLatestToast());
        assertEquals(MyAskListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyQuestionIsRefusedAndOneThatFailsToBeSentKeepsItsDraft() throws Exception {
        AddAskActivity activity = openAsk();
        pickPerson();
        assertFalse(activity.findViewById(com.health.im.R.id.btn_send).isEnabled());
        // With empty text the handler shows a dialog instead of sending, and the dialog's message
        // is the string feedback_dialog_commit_success.
        activity.addAsk(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.feedback_dialog_commit_success),
                ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());

        ((EditText) activity.findViewById(R.id.ask_content)).setText("这个问题没有送到");
        AppSharedPreferencesHelper.setBackStageTestServerURL(activity, "http://127.0.0.1:9/"); // nothing listens there
        activity.addAsk(null);
        // First waits for a new dialog, compared by identity with the empty-text one, then waits
        // for it to show. The failed send leaves the screen open and starts nothing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        AddAskActivity again = openAsk();
        // Points requests back at the test server's address.
        AppSharedPreferencesHelper.setBackStageTestServerURL(activity, mBackend.server().getHostUrl());
        // The new screen opens with the failed question's text already filled in.
        assertEquals("这个问题没有送到", ((EditText) again.findViewById(R.id.ask_content)).getText().toString());
    }
}
