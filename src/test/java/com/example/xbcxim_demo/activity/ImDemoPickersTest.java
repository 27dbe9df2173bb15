/*
 * Drives the chat's file button end to end against a chat server and a backend given as JUnit
 * rules. It puts three media rows and one installed package on the Robolectric device, then opens
 * the chooser and its pickers by hand from the intents each screen starts. setUp logs this device
 * in as 10001 and waits for the IM connection before it builds the chat. It also logs 10002 in on
 * a separate connection. That connection queues each message it receives, and the test reads the
 * file names from the queue.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.health.im.R;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.DeviceMedia;
import testsupport.Screen;

/**
 * The IM demo's pickers, opened from a chat's file button: what is on the device (its media store,
 * its installed apps) is listed, and what is picked is sent into the chat. This device is 10001;
 * 10002 (李医生) is the other side of the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ImDemoPickersTest {
    /**
     * Built with two account and password pairs: 10001 for this device and 10002 for the other
     * side.
     */
    @Rule
    public final ChatServer mChatServer = new ChatServer("10001", "123456", "10002", "pb");
    @Rule
    public final Backend mBackend = new Backend();
    /**
     * Holds the files that the media rows and the fake package point at; JUnit deletes them after
     * each test.
     */
    @Rule
    public final TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Filled on Smack's listener thread and drained by the test thread, so it is a blocking,
     * thread-safe queue.
     */
    private final BlockingQueue<Message> mLiGot = new LinkedBlockingQueue<Message>();
    private XMPPTCPConnection mLi;
    private ActivityController<DemoSingleChatActivity> mChat;

    @Before
    public void setUp() throws Exception {
        // The IM login is registered, started and awaited before the chat is built, because the
        // chat sends through that connection.
        XApplication.regesterIMloginInfo("wangys", "10001", "123456");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        mLi = mChatServer.login("10002", "pb");
        // Only messages with a body are queued, so stanzas without a body never count toward the
        // four expected files.
        mLi.addAsyncStanzaListener(stanza -> {
            if (((Message) stanza).getBody() != null) {
                mLiGot.add((Message) stanza);
            }
        }, StanzaTypeFilter.MESSAGE);
        DeviceMedia.install();
        // setup() takes the chat through create, start and resume. This is the instance that later
        // gets the chooser's intent through newIntent.
        mChat = Robolectric.buildActivity(DemoSingleChatActivity.class, new Intent()
                .putExtra("id", "10002").putExtra("name", "李医生").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup();
    }

    @After
    public void tearDown() {
        // The chat is destroyed before the kernel logs out, and the other side disconnects last.
        mChat.pause().stop().destroy();
        IMKernel.getInstance().logout();
        mLi.disconnect();
    }

    @Test
    public void aPictureAudioVideoAndAnAppOnTheDeviceArePickedAndSentIntoTheChat() throws Exception {
        // One row in each media collection, so each of the chooser's three counts should read
        // "(1)".
        onDevice(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "胸片.jpg");
        onDevice(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "心音.mp3");
        onDevice(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "B超.mp4");
        // A package whose apk is a temp file. Its label is what the app list shows, and its
        // package name plus ".apk" is the name expected at the other side.
        PackageInfo records = new PackageInfo();
        records.packageName = "com.example.records";
        records.applicationInfo = new ApplicationInfo();
        records.applicationInfo.packageName = records.packageName;
        records.applicationInfo.sourceDir = file("base.apk").getPath();
        records.applicationInfo.nonLocalizedLabel = "病历夹";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(records);

        mChat.get().findViewById(R.id.btnFile).performClick();
        // Robolectric does not launch started activities, so the chooser is built from the intent
        // the chat started.
        ActivityController<SelectFileActivity> chooser = Robolectric.buildActivity(SelectFileActivity.class,
                shadowOf(mChat.get()).getNextStartedActivity()).setup();
        TextView pictures = chooser.get().findViewById(R.id.pic);
        // Waits on the picture count only; the audio and video counts are checked once it shows.
        Backend.waitFor(() -> "(1)".equals(pictures.getText().toString()));
        assertEquals("(1)", ((TextView) chooser.get().findViewById(R.id.audio)).getText().toString());
        assertEquals("(1)", ((TextView) chooser.get().findViewById(R.id.vedio)).getText().toString());

        // Pictures and videos sit in a grid and are picked by their pic view (label null). Audio
        // and apps sit in a list and are picked by the name shown.
        pick(chooser, R.id.pic, R.id.grid, null);
        pick(chooser, R.id.audio, R.id.lv, "心音.mp3");
        pick(chooser, R.id.vedio, R.id.grid, null);
        pick(chooser, R.id.app, R.id.lv, "病历夹");
        TextView send = chooser.get().findViewById(R.id.send);
        // Four picks, one from each picker, give the count 4.
        assertEquals("发送(4)", send.getText().toString());
        send.performClick();
        // The intent the chooser starts on send is handed to the existing chat as a new intent,
        // which is how the picked files reach it.
        mChat.newIntent(shadowOf(chooser.get()).getNextStartedActivity());

        Set<String> names = new HashSet<String>();
        // A set is used so that a repeated file counts once. Each wait is capped at 10 seconds,
        // and a null poll fails with the names that did arrive.
        while (names.size() < 4) {
            Message m = mLiGot.poll(10, TimeUnit.SECONDS);
            assertNotNull("only " + names + " arrived", m);
            StandardExtensionElement file = (StandardExtensionElement) m.getExtension("x", "garbenor:im:message");
            // Each of the four messages must carry type "5" in its garbenor:im:message extension.
            assertEquals("5", file.getAttributeValue("type"));
            names.add(file.getFirstElement("displayname").getText());
        }
        assertEquals(Set.of("胸片.jpg", "心音.mp3", "B超.mp4", "com.example.records.apk"), names);
    }

    /**
     * Opens a picker from the chooser's row, taps the only item (or the one showing label), and
     * goes back to the chooser.
     */
    private static void pick(ActivityController<SelectFileActivity> chooser, int row, int list, String label)
            throws Exception {
        chooser.get().findViewById(row).performClick();
        // The picker is built from the intent the chooser started. The chooser is paused and
        // stopped while the picker is in front, as a real activity stack would do.
        Intent open = shadowOf(chooser.get()).getNextStartedActivity();
        chooser.pause().stop();
        ActivityController<? extends Activity> picker = Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup();
        AbsListView items = picker.get().findViewById(list);
        Backend.waitFor(() -> items.getCount() > 0);
        // A list view creates child views only during layout, so it is laid out before its
        // children are walked.
        Screen.layout(items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // With no label, every laid-out child's pic view is tapped, so the picker must hold a
            // single item.
            if (label == null) {
                item.findViewById(R.id.pic).performClick();
            } else if (label.equals(((TextView) item.findViewById(R.id.name)).getText().toString())) {
                item.performClick();
            }
        }
        // Back closes the picker, and the chooser is then restarted and resumed to show the pick.
        picker.get().onBackPressed();
        picker.pause().stop().destroy();
        chooser.restart().resume();
    }

    /**
     * Inserts a media store row that points at a fresh temp file, with the file's real size and
     * the time added in seconds (5000 ms becomes 5).
     */
    private void onDevice(Uri collection, String name) throws Exception {
        File file = file(name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
    }

    private File file(String name) throws Exception {
        File file = mFolder.newFile(name);
        // "contents of " is 12 bytes. For "胸片.jpg" the two CJK characters add 3 UTF-8 bytes each
        // and ".jpg" adds 4, so the file is 22 bytes long.
        Files.write(file.toPath(), ("contents of " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
