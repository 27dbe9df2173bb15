/*
 * Drives a real single chat between this device's account and a second account that is logged in
 * on its own XMPP connection, working through the chat activity's views. setUp logs this device
 * in, waits for the IM connection, connects the other account with a listener that queues every
 * message carrying a body, and only then opens the chat activity. Each test acts on the views and
 * then reads that queue. tearDown releases the activity, this device's IM session and the other
 * connection, in that order. Helpers build message rows straight from the list adapter, read the
 * message extension, download uploaded files by URL and fetch the recorder's file path by
 * reflection.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.ChatEditView;
import com.health.im.R;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.Session;
import testsupport.Screen;
import testsupport.Texts;

/** A single chat with bob, opened as the recent chat list opens it: alice on this device, bob on another. */
@RunWith(RobolectricTestRunner.class)
public class DemoSingleChatActivityTest {
    /**
     * Namespace of the custom "x" extension that carries a message's kind and its media fields;
     * extension() looks the element up under this name.
     */
    private static final String NAMESPACE = "garbenor:im:message";

    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb");
    @Rule
    public final Backend mBackend = new Backend();
    @Rule
    public final TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Filled from Smack's listener thread and drained by the tests with timed polls, so it must be
     * a blocking, thread-safe queue. Only stanzas with a body enter it, so messages without one
     * are never counted.
     */
    private final BlockingQueue<Message> mBobGot = new LinkedBlockingQueue<Message>();
    private XMPPTCPConnection mBob;
    private ActivityController<DemoSingleChatActivity> mChat;

    @Before
    public void setUp() throws Exception {
        // The HTTP session login and the IM registration both have to come before requestStartIM.
        // Waiting for the connection here means the chat never opens while offline.
        Session.logIn(RuntimeEnvironment.getApplication(), "alice", "token-alice");
        XApplication.regesterIMloginInfo("alice", "pa");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        mBob = mChatServer.login("bob", "pb");
        // Registered before the chat opens, so no message the activity sends can arrive
        // unobserved.
        mBob.addAsyncStanzaListener(stanza -> {
            if (((Message) stanza).getBody() != null) {
                mBobGot.add((Message) stanza);
            }
        }, StanzaTypeFilter.MESSAGE);
        // id names the chat partner and name its display title. setup() takes the activity through
        // create, start and resume and makes it visible.
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), DemoSingleChatActivity.class.getName())
                .putExtra("id", "bob").putExtra("name", "Bob").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mChat = Robolectric.buildActivity(DemoSingleChatActivity.class, open).setup();
    }

    @After
    public void tearDown() {
        // Runs setUp in reverse: the activity lifecycle ends first, then this device's IM session,
        // then the other account's connection.
        mChat.pause().stop().destroy();
        IMKernel.getInstance().logout();
        mBob.disconnect();
    }

    @Test
    public void textGoesBothWays() throws Exception {
        EditText input = mChat.get().findViewById(R.id.etInput);
        input.setText("医生您好，我头痛三天了");
        mChat.get().findViewById(R.id.btnSend).performClick();
        // Waits at most ten seconds for the other device to receive the text.
        Message atBob = mBobGot.poll(10, TimeUnit.SECONDS);
        assertEquals("医生您好，我头痛三天了", atBob.getBody());
        // Sending must also clear the input field.
        assertEquals("", input.getText().toString());

        // The reply is a plain chat message with only a body, addressed to this device's bare JID
        // on the server that ChatWiring reports.
        mBob.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody("请按时吃药").build());
        ListView list = mChat.get().findViewById(R.id.lvMessage);
        // The reply shows up asynchronously, so the test waits for its text before comparing
        // positions. shown() lists texts from top to bottom, so the sent text has to come first.
        Backend.waitFor(() -> shown(list).contains("请按时吃药"));
        List<String> shown = shown(list);
        assertTrue(shown.indexOf("医生您好，我头痛三天了") < shown.indexOf("请按时吃药"));
    }

    @Test
    public void aPictureAVoiceClipAFileAndAPlaceReachTheOtherDevice() throws Exception {
        // Three payloads whose bytes are later compared with what the other device downloads: a
        // generated PNG, a made-up clip written to the recorder's path, and a small text report in
        // the temporary folder.
        File picture = picture();
        byte[] clip = "#!AMR\n a voice clip".getBytes(StandardCharsets.UTF_8);
        File report = mFolder.newFile("化验单.txt");
        Files.write(report.toPath(), "血常规 正常".getBytes(StandardCharsets.UTF_8));

        // a picture chosen in the gallery
        mChat.get().findViewById(R.id.btnPhoto).performClick();
        // The photo button must start a gallery pick for a result. receiveResult then hands back
        // the picture's file URI as if the user had chosen it.
        Intent pick = shadowOf(mChat.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(mChat.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // a voice clip: held for two seconds
        View talk = mChat.get().findViewById(R.id.btnPressTalk);
        // Press, write the clip to the path the view holds, then release two seconds later. The
        // file is therefore in place before release, and the two-second hold is what the
        // voiceframes check below expects: 2 × VOICE_FRAMES_PER_SECOND.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Files.write(new File(recordFilePath()).toPath(), clip);
        SystemClock.sleep(2000);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));

        // a file picked in a folder of the file chooser
        mChat.get().findViewById(R.id.btnFile).performClick();
        // The chat opens the file chooser. The test then opens the folder screen directly, rooted
        // at the temporary folder.
        assertEquals(SelectFileActivity.class.getName(),
                shadowOf(mChat.get()).getNextStartedActivity().getComponent().getClassName());
        ActivityController<SelectOrgnizeFileActivity> folder = Robolectric.buildActivity(SelectOrgnizeFileActivity.class,
                new Intent().putExtra("root", mFolder.getRoot().getPath()).putExtra("name", "内部存储")).setup();
        ListView files = folder.get().findViewById(R.id.lv);
        // Screen.layout gives the list child views, so rows can be searched by their text and
        // clicked.
        Screen.layout(files);
        for (int i = 0; i < files.getChildCount(); i++) {
            if (Texts.of(files.getChildAt(i)).contains("化验单.txt")) {
                files.getChildAt(i).performClick();
            }
        }
        folder.get().findViewById(R.id.send).performClick();
        // The folder screen answers by starting an activity rather than by returning a result.
        // That intent is handed to the running chat through newIntent.
        mChat.newIntent(shadowOf(folder.get()).getNextStartedActivity());

        // a place chosen on the map
        mChat.get().findViewById(R.id.btnLocation).performClick();
        // A place comes back as a result carrying lng, lat and a display location.
        Intent map = shadowOf(mChat.get()).getNextStartedActivityForResult().intent;
        assertEquals(GetMyLocationMapActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(mChat.get()).receiveResult(map, Activity.RESULT_OK, new Intent()
                .putExtra("lng", 116.397).putExtra("lat", 39.908).putExtra("location", "北京市东城区"));

        // Messages are keyed by the type attribute of their extension, so the loop needs four
        // distinct types. A later message with a type already seen replaces the earlier one and
        // adds nothing to the count. Each poll waits up to ten seconds, and a timeout fails with
        // the types received so far.
        Map<String, Message> atBob = new HashMap<String, Message>();
        while (atBob.size() < 4) {
            Message m = mBobGot.poll(10, TimeUnit.SECONDS);
            assertNotNull("only " + atBob.keySet() + " arrived", m);
            atBob.put(extension(m).getAttributeValue("type"), m);
        }
        // The keys read below are the types this test expects for the picture, the voice clip, the
        // file and the place. The picture must download byte for byte and must also carry a
        // thumbnail URL.
        StandardExtensionElement photo = extension(atBob.get("3"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), download(photo.getFirstElement("url").getText()));
        assertNotNull(photo.getFirstElement("thumburl"));
        StandardExtensionElement voice = extension(atBob.get("2"));
        assertArrayEquals(clip, download(voice.getFirstElement("url").getText()));
        assertEquals(String.valueOf(2 * XMessage.VOICE_FRAMES_PER_SECOND),
                voice.getFirstElement("voiceframes").getText());
        StandardExtensionElement file = extension(atBob.get("5"));
        assertEquals("化验单.txt", file.getFirstElement("displayname").getText());
        assertArrayEquals(Files.readAllBytes(report.toPath()), download(file.getFirstElement("url").getText()));
        // The place travels as a JSON body rather than in the extension. lat is compared with a
        // delta of 0, so it must come through as exactly the same double.
        JSONObject place = JSONObject.parseObject(atBob.get("6").getBody());
        assertEquals("北京市东城区", place.getString("location"));
        assertEquals(39.908, place.getDoubleValue("lat"), 0);
    }

    @Test
    public void aTextSentWithoutAConnectionShowsAsFailedAndItsWarningSendsItAgain() throws Exception {
        // Logging out first makes the send fail, so the new row at the end of the list shows its
        // warning view.
        IMKernel.getInstance().logout();
        EditText input = mChat.get().findViewById(R.id.etInput);
        input.setText("在吗？");
        mChat.get().findViewById(R.id.btnSend).performClick();
        ListView list = mChat.get().findViewById(R.id.lvMessage);
        View warning = lastRow(list).findViewById(R.id.viewWarning);
        assertEquals(View.VISIBLE, warning.getVisibility());

        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        // warning belongs to a row built before reconnecting, and clicking it resends the text.
        // After that, the last row is rebuilt on each check because the earlier view is a detached
        // copy that does not update.
        warning.performClick();
        assertEquals("在吗？", mBobGot.poll(10, TimeUnit.SECONDS).getBody());
        Backend.waitFor(() -> lastRow(list).findViewById(R.id.viewWarning).getVisibility() == View.GONE);
    }

    /**
     * Builds a fresh view for the adapter's last item with no recycled view, so it shows the
     * item's current state. The adapter must hold at least one item.
     */
    private static View lastRow(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /**
     * A 640×480 RGB PNG that is black except for one pixel. Because raw file bytes are compared
     * later, the upload must keep the bytes unchanged.
     */
    private File picture() throws Exception {
        File file = mFolder.newFile("photo.png");
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0x3366CC);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** where the hold-to-talk button records (the recorder of the test host writes nothing) */
    private String recordFilePath() throws Exception {
        // Reads the private field of ChatEditView on the view with id chatEditView; the cast
        // expects a String path.
        Field path = ChatEditView.class.getDeclaredField("mRecordFilePath");
        path.setAccessible(true);
        return (String) path.get(mChat.get().findViewById(R.id.chatEditView));
    }

    private static StandardExtensionElement extension(Message m) {
        // Smack parses an extension it has no provider for into StandardExtensionElement, which is
        // why this cast works.
        return (StandardExtensionElement) m.getExtension("x", NAMESPACE);
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole response from the URL through java.net; try-with-resources closes the
        // stream.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** the texts the message list shows, top to bottom */
    private static List<String> shown(ListView list) {
        // Each row is built fresh through getView with no recycled view, so the result does not
        // depend on the list's layout or scroll position.
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only the TextView's own visibility is checked, not its parents'. EditTexts and buttons
        // count as well because they are TextViews, and views that are neither TextViews nor
        // groups add nothing.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
